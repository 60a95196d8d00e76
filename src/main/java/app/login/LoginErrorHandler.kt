/*
 * Decides how a status-coded app-server error is handled by branching on its status enum's
 * ordinal, and returns true when the error was consumed. One branch proceeds to terms agreement
 * and closes the current screen. Another offers a forced login and notifies the multiple-login
 * listener. Every other status shows the error and fires the failure callback.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.sticker.download.Navigator
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.ui.signup.terms.TermsAgreementActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 앱서버 응답의 상태 코드에 따라 처리하고, 처리되었으면 true를 반환
class LoginErrorHandler(private val activity: Activity) : (Int, ErrorModel) -> Boolean {

    override fun invoke(code: Int, errorModel: ErrorModel): Boolean {
        // 상태 코드 enum의 순서값으로 분기
        val result = when (errorModel.statusCode.ordinal) {
            // Comparing ordinals ties these branches to the enum's declaration order, so inserting
            // or reordering constants silently changes which branch runs; ordinal 2 fires
            // onSuccess and replaces this activity with a modal TermsAgreementActivity.
            2 -> {
                // onSuccess 는 Main dispatcher에서 호출
                GlobalScope.launch(Dispatchers.Main) {
                    OnSuccessRunner().run()
                }
                val navigator = Navigator(this.activity, null)
                navigator.transition = Navigator.TransitionType.MODAL
                navigator.startActivity(Intent(navigator.context, TermsAgreementActivity::class.java))

                this.activity.finish()
                true
            }

            // Ordinal 12 shows a force-login confirmation carrying the server message, then
            // invokes LoginManager's onMultipleLogin.
            12 -> {
                LoginManager.showForceLoginConfirm(this.activity, errorModel.message)
                LoginManager.onMultipleLogin.invoke()
                true
            }

            else -> {
                // The error is shown right away, while onFail runs later in a separate
                // Main-dispatched coroutine.
                ErrorModel.onErrorModel(this.activity, errorModel)
                // onFail 은 Main dispatcher에서 호출
                GlobalScope.launch(Dispatchers.Main) {
                    OnFailRunner().run()
                }
                false
            }
        }

        return result
    }
}
