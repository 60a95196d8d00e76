package app.sticker.download

import android.app.Activity
import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.LoginService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs out at the backend, then on this device through [LogoutManager], which starts over at the
 * splash (from [activity], else from the application) when [navigate] is true.
 */
class ProcessLogoutIncludeApi(private val activity: Activity?, private val navigate: Boolean) {
    suspend fun run() {
        // A failed backend call still ends the session on this device.
        runCatching { RetrofitClients.defaultRetrofit.create(LoginService::class.java).logout() }
        withContext(Dispatchers.Main) {
            if (activity != null) LogoutManager.logout(navigate, activity) else LogoutManager.performLogout(navigate)
        }
    }
}
