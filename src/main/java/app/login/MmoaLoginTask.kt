/*
 * Logs in to the app server, using the force-login call when forceLogin is set, and routes the
 * response through LoginManager.postResponse. Exceptions become a default ErrorModel, and
 * status-coded errors go to LoginErrorHandler. On success, the returned token is stored in
 * AccountPreference before ProfileFetchTask starts.
 */
package app.login

import android.app.Activity
import app.preferences.AccountPreference
import com.kakao.mmoa.data.model.ErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MmoaLoginTask(private val forceLogin: Boolean, private val activity: Activity) {

    suspend fun run() {
        val loginState: LoginState = LoginManager.repository
        val response = if (this.forceLogin) {
            ForceLoginRef(loginState).invoke()
        } else {
            LoginRef(loginState).invoke()
        }

        // 앱서버로 로그인한 결과에 따른 처리
        LoginManager.postResponse(
            response,
            { ex -> ErrorModel.onErrorModel(this.activity, ErrorModel.defaultErrorModel(ex)) }, // onFail
            LoginErrorHandler(this.activity), // 상태 코드 핸들러
            { loginModel ->
                AccountPreference.getInstance().accessToken = loginModel.token
                // A GlobalScope job is not tied to this task or the activity's lifecycle, so the
                // profile fetch continues even if the caller is cancelled.
                GlobalScope.launch(Dispatchers.IO) {
                    ProfileFetchTask(this@MmoaLoginTask.activity).run()
                }
            } // onSuccess
        )
    }
}
