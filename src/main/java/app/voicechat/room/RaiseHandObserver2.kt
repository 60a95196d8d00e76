/*
 * Reacts to a user raising a hand. It records the user's profileSid as pending and forces the hand
 * count view visible. It then shows a snackbar naming the user, with make-speaker and cancel
 * buttons. The make-speaker button runs KickUserAction with the hand count view's earlier
 * visibility and the user.
 */
package app.voicechat.room

import android.view.View
import androidx.lifecycle.Observer
import app.browser.base.SnackbarManager
import com.squareup.phrase.Phrase
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel

class RaiseHandObserver2(val fragment: VoiceChatRoomFragment) :
    Observer<ChatRoomModel.User> {
    override fun onChanged(user: ChatRoomModel.User) {
        // A null profileSid is not recorded, but the snackbar is still shown.
        user.profileSid?.let { fragment.viewModel.repository.pendingIds.add(it) }
        // Read before it is forced to VISIBLE, so the OK action gets the state from before this
        // call.
        val handCountVisible = fragment.handCountView.visibility
        fragment.handCountView.visibility = View.VISIBLE
        val messageString: CharSequence = fragment.requireContext().resources.getText(R.string.chat_room_raise_hand_admission)
        val formatter = Phrase.from(messageString)
        // The display name goes through SnackbarManager.ellipsize before filling the nick_name
        // placeholder of the string resource.
        formatter.put("nick_name", SnackbarManager.ellipsize(user.displayName))
        SnackbarManager.show(
            formatter.format().toString(),
            textCancel = fragment.getString(R.string.chat_room_invite_speaker_cancel),
            okCallback = KickUserAction(this, handCountVisible, user),
            textOK = fragment.getString(R.string.chat_room_profile_make_speaker),
            type = SnackbarManager.SnackbarType.DEFAULT,
        )
    }
}
