/*
 * Applies a new room visibility to the repository's room and the view model's visibility value. It
 * then flags the last listed user for refresh and republishes the collected user list.
 */
package app.voicechat.room

import com.kakao.mmoa.data.model.RoomModel

class VisibilityChangeTask(
    private val viewModel: VoiceChatRoomViewModel,
    private val visibility: RoomModel.Visibility
) {
    operator fun invoke() {
        with (viewModel) {
            val repository = repository
            // The qualified this is needed because, inside with(viewModel), a plain visibility
            // resolves to the view model's own holder.
            repository.room?.visibility = this@VisibilityChangeTask.visibility
            this.visibility.value = this@VisibilityChangeTask.visibility
            repository.userLists.lastOrNull()?.list?.lastOrNull()?.isRefresh = true
            userList.value = repository.collectUsers()
        }
    }
}
