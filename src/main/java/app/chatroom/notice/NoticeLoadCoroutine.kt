/*
 * Loads a notice by id through GetNoticeCoroutine inside the repository's apiCall, then passes the
 * result to the view model's notice LiveData.
 */
package app.chatroom.notice

class NoticeLoadCoroutine(private val viewModel: NoticeViewModel, private val noticeId: String) {
	suspend operator fun invoke() {
		val repository = viewModel.repository
		viewModel.postResponse(repository.apiCall { GetNoticeCoroutine(repository, noticeId)() }) { result ->
			viewModel.notice.value = result
		}
	}
}
