/*
 * Fetches a room through the repository's apiCall wrapper and passes the RoomModel to the callback
 * on the main thread, but only on Success; any other result calls nothing.
 */
package app.lantaren

import app.mvvm.Result
import com.kakao.mmoa.data.model.RoomModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 특정 방 정보 불러오기 continuation 코루틴 메서드
 */
internal suspend fun LantaRenViewModel.loadRoom(roomId: String, callback: (RoomModel) -> Unit) {
    repository
        .apiCall { getRoom(roomId) }.let { result ->
            if (result is Result.Success) {
                withContext(Dispatchers.Main) {
                    callback(result.value)
                }
            }
        }
}
