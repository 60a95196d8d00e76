package splash.ui

import a1.q.f0
import app.login.LoginManager
import com.kakao.mmoa.ui.splash.SplashActivity

class LoginResultObserver<T>(private val activity: SplashActivity) : f0<T> {
    /**
     * Starts the app login on every emitted value. The outcome goes to the activity's callbacks.
     */
    override fun a(t: T) {
        val isLoggedIn = t as Boolean?
        LoginManager.login(activity, false, activity::onAppLoginSuccess, activity::onAppLoginFail)
    }
}
