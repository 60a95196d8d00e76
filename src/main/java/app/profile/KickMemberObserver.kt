/*
 * Reacts to a kick event, ignoring the Boolean value: it first calls the owner's onSettingsClick,
 * then shows a chat-room snackbar whose nick_name placeholder holds the current profile's
 * ellipsized display name.
 */
package app.profile

import androidx.lifecycle.Observer
import app.browser.base.SnackbarManager
import com.kakao.mmoa.R
import com.squareup.phrase.Phrase

class KickMemberObserver(private val owner: ProfileView) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        owner.listener.onSettingsClick()

        val buf = Phrase.from(owner.context, R.string.chat_room_kick_member_message)
        buf.put("nick_name", SnackbarManager.ellipsize(owner.viewModel.getProfile()?.displayName))
        SnackbarManager.show(buf.format().toString(), type = SnackbarManager.SnackbarType.CHATROOM)
    }
}
