/*
 * On each emitted value, starts a login through LoginManager, with the splash activity's success
 * and failure handlers as callbacks.
 */
package splash.ui

import androidx.lifecycle.Observer
import app.login.LoginManager
import com.kakao.mmoa.ui.splash.SplashActivity

class LoginResultObserver<T>(private val activity: SplashActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val isLoggedIn = t as Boolean?
        LoginManager.login(activity, false, activity::onAppLoginSuccess, activity::onAppLoginFail)
    }
}
