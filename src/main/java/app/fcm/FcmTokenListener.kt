/*
 * Handles completion of a task yielding a token string. Failure or a null result does nothing.
 * Otherwise a token that differs from the one cached under "fcm_token" is written to both
 * AccountPreference's in-memory map and its editor. A non-empty token is then sent to the
 * notification-setting endpoint on the IO dispatcher.
 */
package app.fcm

import app.preferences.AccountPreference
import app.token.RetrofitClients
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.kakao.mmoa.data.request.NotificationRequest
import com.kakao.mmoa.retrofit.service.NotificationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FcmTokenListener : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) return
        val refreshToken = task.result
        refreshToken?.let { token ->
            val cacheToken = AccountPreference.instance.values.getOrDefault("fcm_token", "")
            if (cacheToken != token) {
                AccountPreference.instance.values["fcm_token"] = token
                AccountPreference.instance.editor.putString("fcm_token", token).apply()
            }
            if (token.isNotEmpty()) {
                val aceessToken = AccountPreference.instance.getAccessToken()
                // Without an access token the endpoint is not called, so the new token is only
                // cached.
                if (!aceessToken.isNullOrEmpty()) {
                    GlobalScope.launch(Dispatchers.IO) {
                        FcmRemoteTask().apiCall { RetrofitClients.retrofit.create(NotificationService::class.java).notificationSetting(NotificationRequest(token)) }
                    }
                }
            }
        }
    }
}
