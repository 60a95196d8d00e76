/*
 * Invokable action that hides the fragment's hand count view when action is 8, then asks the room
 * view model to invite the given user as speaker by uid.
 */
package app.voicechat.room

import android.view.View
import com.kakao.mmoa.data.model.ChatRoomModel

class KickUserAction(
    private val owner: RaiseHandObserver2,
    private val action: Int,
    private val user: ChatRoomModel.User
) : () -> Unit {
    override fun invoke() {
        val fragment = owner.fragment
        if (action == 8) {
            fragment.handCountView.visibility = View.GONE
        }

        (owner.fragment.viewModel as VoiceChatRoomViewModel)
            .inviteSpeaker(arrayOf(user.uid))
    }
}
