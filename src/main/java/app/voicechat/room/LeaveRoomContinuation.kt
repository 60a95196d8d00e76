/*
 * Leaves the room through the repository's API wrapper and hands the result to the view model,
 * together with a callback that notifies the optional leave handler on the main thread once it is
 * invoked.
 */
package app.voicechat.room

import app.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LeaveRoomContinuation(
    private val viewModel: VoiceChatRoomViewModel,
    private val onLeaveCallback: (() -> Unit)?
) {
    suspend fun run() {
        val repos = viewModel.repository
        val result = repos.apiCall { repos.leaveRoomCoroutine() }
        viewModel.postResponse(result, null, null, LeaveRoomCallback())
    }

    inner class LeaveRoomCallback : (Unit) -> Unit {
        fun notifyLeave() {
            onLeaveCallback?.invoke()
        }
        override fun invoke(result: Unit) {
            // GlobalScope is not tied to any view model or fragment lifecycle, so this Main
            // dispatch is not cancelled along with one.
            GlobalScope.launch(Dispatchers.Main) {
                LeaveRoomCallbackContinuation(this@LeaveRoomCallback).run()
            }
        }
    }
}
