/*
 * Reacts to each login result posted to loginResult. A token with a non-null access token starts
 * app-server login through LoginManager with success and fail refs bound to this activity and
 * clearTask set. Otherwise, a present error dismisses the activity's state and is logged.
 */
package app.login

import androidx.lifecycle.Observer
import app.shared.core.base.logging.Logger
import com.kakao.mmoa.ui.login.LoginActivity
import com.kakao.sdk.auth.model.OAuthToken

class LoginResultObserver(private val activity: LoginActivity) : Observer<Pair<OAuthToken?, Throwable?>> {

    override fun onChanged(result: Pair<OAuthToken?, Throwable?>) {
        val oauthToken = result.first
        val accessToken = oauthToken?.accessToken
        if (oauthToken != null && accessToken != null) {
            // 로그인 성공
            LoginManager.login(this.activity, false, AppLoginSuccessRef(this.activity), AppLoginFailRef(this.activity), clearTask = true)
        } else {
            // 로그인 실패
            val error = result.second
            // A result with neither a usable token nor an error does nothing at all.
            if (error != null) {
                this.activity.onDismiss()
                Logger.error("로그인 실패 : $error")
            }
        }
    }
}
