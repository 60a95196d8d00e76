/*
 * Extension on RoomListRepository that fetches the current notification state through
 * NotificationService, with the call run inside the repository's apiCall so it comes back as a
 * Result.
 */
package app.roomlist

import app.mvvm.Result
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.NotificationStateModel
import com.kakao.mmoa.retrofit.service.NotificationService

suspend fun RoomListRepository.getNotificationState(): Result<NotificationStateModel> = apiCall {
    val notificationService =
        RetrofitClients.instance.retrofit.create(NotificationService::class.java)
    notificationService.getNotificationState()
}
