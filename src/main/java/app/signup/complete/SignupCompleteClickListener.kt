/*
 * Click handler that starts the confetti on the sign-up completion screen by passing its activity
 * to SignupCompleteActivity.launchConfetti.
 */
package app.signup.complete

import android.view.View
import com.kakao.mmoa.ui.signup.complete.SignupCompleteActivity

internal class SignupCompleteClickListener(val activity: SignupCompleteActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        SignupCompleteActivity.launchConfetti(activity)
    }
}
