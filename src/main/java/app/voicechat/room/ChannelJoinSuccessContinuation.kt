/*
 * Applies a user's channel join to the room state: it drops any earlier entry with the same uid,
 * adds the user, then republishes the online count, the user list and the role-changed flag.
 */
package app.voicechat.room

import com.kakao.mmoa.data.model.ChatRoomModel

class ChannelJoinSuccessContinuation(
    private val viewModel: VoiceChatRoomViewModel,
    private val user: ChatRoomModel.User
) {
    fun run() {
        val repo = viewModel.repository
        // Only the first matching entry is removed, and setViewType runs only when the user was
        // already listed.
        for (ul in repo.userLists) {
            val found = ul.list.firstOrNull { it.uid == user.uid }
            if (found != null) {
                ul.list.remove(found)
                user.setViewType()
                break
            }
        }
        VoiceChatRoomViewModel.addUserToList(viewModel, user)
        val newOnline = repo.userLists[0].list.size + repo.userLists[1].list.size + repo.userLists[2].list.size
        viewModel.onlineCount.value = newOnline
        viewModel.userList.value = repo.collectUsers()
        viewModel.roleChanged.value = true
    }
}
