/*
 * Leaves a room through the repository's apiCall and runs the callback on the main thread for both
 * Success and GenericError, so any other result type skips it.
 */
package app.lantaren

import app.mvvm.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 방 나가기 continuation 메서드
 */
internal suspend fun LantaRenViewModel.leaveApi(roomId: String, callback: () -> Unit) {
    repository
        .apiCall { leaveRoom(roomId) }.let { result ->
            if (result is Result.Success) {
                withContext(Dispatchers.Main) {
                    callback()
                }
            } else if (result is Result.GenericError) {
                withContext(Dispatchers.Main) {
                    callback()
                }
            }
        }
}
