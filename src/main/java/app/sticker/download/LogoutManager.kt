package app.sticker.download

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.event.ProfileHolder
import app.login2.LogoutCallback
import app.preferences.AccountPreference
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.ui.splash.SplashActivity
import de.greenrobot.event.EventBus

/**
 * Ends the signed-in session: the stored app token and profile, and the sign-in SDK's token.
 */
object LogoutManager {
    @JvmField
    val instance: LogoutManager = this

    private fun clearSession() {
        AccountPreference.getInstance().clear()
        h.a.b.f.a.d.a().logout(LogoutCallback(null))
    }

    /**
     * Tells the screens that no profile is signed in any more.
     */
    fun sendProfileRemove() {
        EventBus.getDefault().post(ProfileHolder())
    }

    /**
     * Logs out on this device, then starts over at the splash when [navigate] is true.
     */
    @JvmOverloads
    fun performLogout(navigate: Boolean = true) {
        clearSession()
        sendProfileRemove()
        if (navigate) navigateToSplash(null)
    }

    fun logout(navigate: Boolean, activity: Activity) {
        clearSession()
        sendProfileRemove()
        if (navigate) navigateToSplash(activity)
    }

    fun launchLogout(navigate: Boolean, activity: Activity) = logout(navigate, activity)

    /**
     * Starts the splash in a new task, closing every open screen.
     */
    fun navigateToSplash(activity: Activity?) {
        val context: Context = activity ?: GlobalApplication.getInstance()
        context.startActivity(Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * Clears the session and closes every open screen (BaseActivityHelper's finish receiver).
     */
    fun clearSessionAndExit() {
        clearSession()
        LocalBroadcastManager.getInstance(GlobalApplication.getInstance())
            .sendBroadcast(Intent("ApplicationHelper.NOTIFICATION_APPLICATION_WILL_BE_TERMINATED"))
    }
}
