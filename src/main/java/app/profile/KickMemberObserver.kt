package app.profile

import androidx.lifecycle.Observer
import com.kakao.mmoa.R

class KickMemberObserver(private val owner: ProfileFragment2) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        // Runs on every emission, true or false. The listener is notified before the snackbar
        // appears.
        owner.listener.onMemberKicked()

        val buf = h.i.a.a.c(owner.context, R.string.chat_room_kick_member_message)
        buf.e("nick_name", SnackbarManager.ellipsize(owner.viewModel.profile?.displayName))
        SnackbarManager.show(buf.b().toString(), type = SnackbarManager.SnackbarType.CHATROOM)
    }
}
