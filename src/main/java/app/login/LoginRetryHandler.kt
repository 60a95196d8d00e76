/*
 * Chooses between retrying login and opening the login screen: alternate always navigates to
 * login; otherwise a stored profile or forceLogin leads to loginIfNeeded; only with neither does
 * it navigate.
 */
package app.login

import android.app.Activity

class LoginRetryHandler(private val activity: Activity, private val forceLogin: Boolean) : (Boolean) -> Unit {

    override fun invoke(alternate: Boolean) {
        if (alternate) {
            LoginManager.navigateToLogin(this.activity)
        } else if (LoginManager.hasProfile()) {
            LoginManager.loginIfNeeded(this.activity)
        } else if (this.forceLogin) {
            LoginManager.loginIfNeeded(this.activity)
        } else {
            LoginManager.navigateToLogin(this.activity)
        }
    }
}
