/*
 * Handles a user going offline: it records them as a recent speaker if they were on stage, removes
 * them, and republishes the room state.
 */
package app.voicechat.room

import androidx.lifecycle.viewModelScope
import com.kakao.mmoa.data.model.ChatRoomModel
import kotlinx.coroutines.launch

class UserOfflineContinuation(
    private val viewModel: VoiceChatRoomViewModel,
    private val userId: Int,
    private val onUserFound: (ChatRoomModel.User) -> Unit
) {
    fun run() {
        // user is non-null only when the departing id belongs to the local user, and onUserFound
        // runs only in that case.
        val user = viewModel.getUserById(userId)?.let { u ->
            if (u.isMe) u else null
        }?.also {
            onUserFound(it)
        }
        val repo = viewModel.repository
        // Only the first list typed SPEAKER or MODERATOR is searched, so a user in any later stage
        // list is not recorded.
        repo.userLists.firstOrNull {
            it.type == ChatRoomModel.UserType.SPEAKER || it.type == ChatRoomModel.UserType.MODERATOR
        }?.list?.firstOrNull { it.uid == userId }?.let {
            viewModel.viewModelScope.launch {
                viewModel.addRecentSpeakerCoroutine(it)
            }
        }
        VoiceChatRoomViewModel.removeUserById(viewModel, userId)
        // The online count is recomputed only when someone other than the local user left.
        if (user == null) {
            val newOnline = repo.userLists[0].list.size + repo.userLists[1].list.size + repo.userLists[2].list.size
            viewModel.onlineCount.value = newOnline
        }
        viewModel.userList.value = repo.collectUsers()
        viewModel.roleChanged.value = true
    }
}
