/*
 * After a successful login, refreshes the activity's sign-up view model so the recommendation list
 * reloads.
 */
package fenrario

import com.kakao.mmoa.ui.recommend.FenraRioForSignUpActivity

class OnLoginSuccessContinuation(val activity: FenraRioForSignUpActivity) {
    fun run() {
        activity.getSignUpViewModel().refresh()
    }
}
