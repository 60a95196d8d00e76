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
        // Kept only when the user is the current user, and only then does onUserFound fire.
        val user = viewModel.getUserById(userId)?.let { u ->
            if (u.isMe()) u else null
        }?.also {
            onUserFound(it)
        }
        val repo = viewModel.repository as VoiceChatRoomRepository
        // Only the first speaker or moderator list is searched; the match is captured before the
        // user is removed below.
        repo.userLists.firstOrNull {
            it.getType() == ChatRoomModel.UserType.SPEAKER || it.getType() == ChatRoomModel.UserType.MODERATOR
        }?.getList()?.firstOrNull { it.uid == userId }?.let {
            viewModel.viewModelScope.launch {
                AddRecentSpeakerCoroutine(it, viewModel).run()
            }
        }
        VoiceChatRoomViewModel.removeUserById(viewModel, userId)
        // The online count is recomputed only when the removed user was not the current user.
        if (user == null) {
            val newOnline = repo.userLists[0].getList().size + repo.userLists[1].getList().size + repo.userLists[2].getList().size
            viewModel.onlineCount.value = newOnline
        }
        viewModel.userListState.j(repo.buildUserItems())
        viewModel.roleChanged.j(true)
    }
}
