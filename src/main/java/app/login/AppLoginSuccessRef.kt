/*
 * Callback for a successful app-server login; like AppLoginFailRef, it only calls onDismiss.
 */
package app.login

import com.kakao.mmoa.ui.login.LoginActivity

// Function reference wrapper: onAppLoginSuccess
class AppLoginSuccessRef(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.onDismiss()
    }
}
