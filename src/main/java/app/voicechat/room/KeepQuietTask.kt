/*
 * Sends the given ids through repository.apiCall to keepQuietCoroutine. It then passes the
 * response to postResponse with onDone as its callback.
 */
package app.voicechat.room

class KeepQuietTask(
	private val viewModel: VoiceChatRoomViewModel,
	private val ids: Array<Int>,
	private val onDone: () -> Unit,
) {
	suspend operator fun invoke() {
		with (viewModel) {
			val repository = repository
			val response = repository.apiCall {
				repository.keepQuietCoroutine(ids)
			}
			viewModel.postResponse(response) {
				onDone()
			}
		}
	}
}
