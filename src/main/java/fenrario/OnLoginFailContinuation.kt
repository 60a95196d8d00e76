/*
 * After a failed login, reloads the sign-up recommendation list through the activity's view model.
 */
package fenrario

import com.kakao.mmoa.ui.recommend.FenraRioForSignUpActivity

class OnLoginFailContinuation(val activity: FenraRioForSignUpActivity) {
    fun run() {
        activity.getSignUpViewModel().refresh()
    }
}
