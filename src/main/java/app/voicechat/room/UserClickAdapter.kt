package app.voicechat.room

import app.chatroom.search.OnUserSelectedListener
import com.kakao.mmoa.data.model.ChatRoomModel

class UserClickAdapter(private val owner: VoiceChatRoomFragment) : OnUserSelectedListener {
    /**
     * Search selections open the same profile sheet as room list clicks.
     */
    override fun onUserSelected(user: ChatRoomModel.User) {
        owner.showProfileSheet(user)
    }
}
