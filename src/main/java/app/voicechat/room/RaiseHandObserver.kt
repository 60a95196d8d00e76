package app.voicechat.room

import androidx.lifecycle.Observer
import app.browser.base.SnackbarManager
import app.browser.base.SnackbarManager.SnackbarType
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.main.MainTabActivity

class RaiseHandObserver(private val fragment: VoiceChatRoomFragment) :
    Observer<Pair<Boolean, Boolean>> {
    /**
     * first decides whether a snackbar is shown, and second is the raised state. A null pair is
     * ignored.
     */
    override fun onChanged(value: Pair<Boolean, Boolean>?) {
        value ?: return

        if (value.first) {
            if (value.second) {
                SnackbarManager.show(
                    fragment.getString(R.string.chat_room_raise_hand_waiting),
                    type = SnackbarType.CHATROOM
                )
            } else {
                SnackbarManager.show(
                    fragment.getString(R.string.chat_room_unraise_hand),
                    type = SnackbarType.CHATROOM
                )
            }
        }

        // Both buttons are synced to second even when first is false and no snackbar appears.
        val selected = value.second
        fragment.handButton.isSelected = selected
        (fragment.activity as? MainTabActivity)?.raiseHandButton_?.isSelected = selected
    }
}
