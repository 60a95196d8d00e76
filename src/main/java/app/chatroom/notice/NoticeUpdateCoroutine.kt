/*
 * Checks the notice's extra link, sends the update through UpdateNoticeCoroutine, and in the
 * postResponse callback publishes the locally edited notice to updatedNotice.
 */
package app.chatroom.notice

import com.kakao.mmoa.data.model.RoomModel

class NoticeUpdateCoroutine(
    private val viewModel: NoticeViewModel,
    private val notice: RoomModel.Notice,
    private val noticeId: String
) {
    suspend operator fun invoke() {
        // A rejected link stops here before any network call, and isValidLink has already set
        // linkValid to false.
        if (!viewModel.isValidLink(notice.additionalLink)) return

        val repository = viewModel.repository
        viewModel.postResponse(
            repository.apiCall { UpdateNoticeCoroutine(repository, noticeId, notice)() }
        ) { result ->
            viewModel.updatedNotice.value = notice
        }
    }
}
