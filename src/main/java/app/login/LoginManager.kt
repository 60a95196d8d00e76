/*
 * Coordinates app login as a singleton view model: it picks a profile refresh or a fresh login,
 * validates a stored token, opens the login screen and confirms forced logins. login() stores
 * callbacks and flags in shared fields that later steps read, so it must run first.
 */
package app.login

import app.util.IntentUtils
import android.app.Activity
import android.content.Intent
import app.mvvm.BaseViewModel
import app.preferences.AccountPreference
import app.sticker.download.LogoutManager
import app.sticker.download.Navigator
import app.login2.TokenValidationCallback
import app.ui.common.LoadingDialog
import com.kakao.mmoa.ui.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Login 관리자 객체
 */
object LoginManager : BaseViewModel<LoginState>(LoginState()) {

    var forceLogin = false

    /**
     * These stay unset until login() runs, and reading one earlier throws.
     */
    lateinit var onFail: () -> Unit
    lateinit var onSuccess: () -> Unit
    lateinit var onMultipleLogin: () -> Unit

    var cancelable: Boolean = true
    var clearTask: Boolean = false

    /**
     * A stored access token means only a profile refresh is needed; otherwise a non-forced login
     * task starts.
     */
    fun loginIfNeeded(activity: Activity) {
        if (hasProfile()) {
            GlobalScope.launch(Dispatchers.IO) {
                ProfileFetchTask(activity).run()
            }
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                MmoaLoginTask(false, activity = activity).run()
            }
        }
    }

    /**
     * Sends the profile removal, opens LoginActivity with a fade, then finishes the calling
     * activity.
     */
    fun navigateToLogin(activity: Activity) {
        LogoutManager.sendProfileRemove()

        val navigator = Navigator(activity, null)
        navigator.setTransition(Navigator.TransitionType.FADE)
        navigator.startActivity(Intent(navigator.context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION))
        activity.finish()
    }

    fun hasProfile(): Boolean = !AccountPreference.getInstance().accessToken.isNullOrEmpty()


    fun login(
        activity: Activity,
        forceLogin: Boolean = false,
        onAppLoginSuccess: () -> Unit = {},
        onFail: () -> Unit = {},
        onMultipleLogin: () -> Unit = {},
        cancelable: Boolean = true,
        clearTask: Boolean = false
    ) {
        // Each call overwrites these fields, so only the latest caller's callbacks fire.
        LoginManager.forceLogin = forceLogin
        LoginManager.onSuccess = onAppLoginSuccess
        LoginManager.onFail = onFail
        LoginManager.onMultipleLogin = onMultipleLogin
        LoginManager.cancelable = cancelable
        LoginManager.clearTask = clearTask

        val onSuccess = LoginRetryHandler(activity, clearTask)

        // A non-null result triggers accessTokenInfo, whose result goes to a
        // TokenValidationCallback wrapping the retry handler.
        val token = h.a.b.a.b.g.a().b.a.a()
        val hasToken = token != null
        IntentUtils.trace(hasToken, "hasToken")
        if (hasToken) {
            h.a.b.f.a.d.a().a.accessTokenInfo()
                .q(h.a.b.f.b(TokenValidationCallback(onSuccess)))
            return
        }

        // Without a token, the retry handler is called with true and then a login-required toast
        // shows.
        onSuccess(true)
        IntentUtils.showToast("로그인 필요", null, 1)
    }

    /**
     * Confirming launches a forced login task on IO; cancelling runs DismissRunnable.
     */
    fun showForceLoginConfirm(activity: Activity, label: String?) {
        GlobalScope.launch(Dispatchers.Main){
            LoadingDialog.alerts.showAlertOnUiThread(activity, label,
                actionRunnable = {
                    GlobalScope.launch(Dispatchers.IO){
                        MmoaLoginTask(true, activity).run()
                    }
                },
                cancelRunnable = DismissRunnable)
        }
    }

}
