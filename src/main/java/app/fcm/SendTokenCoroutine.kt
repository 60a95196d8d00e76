package app.fcm

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.NotificationRequest
import com.kakao.mmoa.retrofit.service.NotificationService

/**
 * Sends a new push token to the backend's notification setting.
 */
class SendTokenCoroutine(private val token: String) {
    suspend fun run() = FcmRemoteTask().apiCall {
        RetrofitClients.retrofit.create(NotificationService::class.java).notificationSetting(NotificationRequest(token))
    }
}
