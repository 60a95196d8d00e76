/*
 * Callback for a failed app-server login; it only calls the login activity's onDismiss.
 */
package app.login

import com.kakao.mmoa.ui.login.LoginActivity

// Function reference wrapper: onAppLoginFail
class AppLoginFailRef(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.onDismiss()
    }
}
