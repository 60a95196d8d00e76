/*
 * After sign-up, dismisses the dialog and, for a non-null result, opens the completion screen with
 * a popup transition.
 */
package app.signup.username

import android.content.Intent
import androidx.lifecycle.Observer
import app.sticker.download.Navigator
import com.kakao.mmoa.data.model.SignupModel
import com.kakao.mmoa.ui.signup.complete.SignupCompleteActivity
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity

class SignupResultObserver(private val activity: UserNameInputActivity) :
    Observer<SignupModel?> {

    override fun onChanged(result: SignupModel?) {
        activity.onDismiss()
        // A null result only dismisses the dialog.
        result?.let {
            Navigator(activity, null).run {
                setTransition(Navigator.TransitionType.POPUP)
                // CLEAR_TASK with NEW_TASK empties the task stack, so back cannot return to
                // sign-up, and NO_HISTORY drops the completion screen once it is left.
                val intent = Intent(context, SignupCompleteActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
                startActivity(intent)
            }
        }
    }

}
