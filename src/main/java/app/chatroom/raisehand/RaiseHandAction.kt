/*
 * Sends a hand raise request for the view model's room through postResponse, with a block that
 * stores raiseFlag in handRaisedState.
 */
package app.chatroom.raisehand

class RaiseHandAction(private val viewModel: RaiseHandListViewModel, private val raiseFlag: Boolean) {
    suspend fun invokeSuspend() {
        viewModel.postResponse(viewModel.repository.apiCall { raisingHandCoroutine(viewModel.roomId, raiseFlag) }) {
            viewModel.handRaisedState.value = raiseFlag
        }
    }

}
