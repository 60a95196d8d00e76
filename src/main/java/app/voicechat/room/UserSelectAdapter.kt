/*
 * Routes a click on a room adapter's user to the fragment's profile sheet.
 */
package app.voicechat.room

import com.kakao.mmoa.data.model.ChatRoomModel

class UserSelectAdapter(private val owner: VoiceChatRoomFragment) : VoiceChatAdapter.OnUserClickListener {
    override fun onUserClick(user: ChatRoomModel.User) {
        owner.showProfileSheet(user)
    }
}
