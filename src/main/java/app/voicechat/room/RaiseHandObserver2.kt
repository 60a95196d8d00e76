package app.voicechat.room

import android.view.View
import androidx.lifecycle.Observer
import app.browser.base.SnackbarManager
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel

class RaiseHandObserver2(val fragment: VoiceChatRoomFragment) :
    Observer<ChatRoomModel.User> {
    override fun onChanged(user: ChatRoomModel.User) {
        // Marks the profile as pending. Users without a profileSid are not recorded.
        user.profileSid?.let { (fragment.viewModel.repository as ChatRoomRepository).pendingIds.add(it) }
        // The earlier visibility is captured before forcing the count visible, so KickUserAction
        // receives that state.
        val handCountVisible = fragment.handCountView.visibility
        fragment.handCountView.visibility = View.VISIBLE
        val messageString: CharSequence = fragment.requireContext().resources.getText(R.string.chat_room_raise_hand_admission)
        val formatter = h.i.a.a(messageString)
        // The nick_name placeholder gets the display name shortened by SnackbarManager.ellipsize.
        formatter.e("nick_name", SnackbarManager.instance.ellipsize(user.displayName))
        SnackbarManager.instance.show(
            formatter.b().toString(),
            actionLabel = fragment.getString(R.string.chat_room_invite_speaker_cancel),
            actionLister = KickUserAction(this, handCountVisible, user),
            completeLabel = fragment.getString(R.string.chat_room_profile_make_speaker),
            snackbarType = SnackbarManager.SnackbarType.DEFAULT,
        )
    }
}
