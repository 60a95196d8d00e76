/*
 * Passes each ValidationError the view model posts straight to showValidationError.
 */
package app.signup.username

import androidx.lifecycle.Observer
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity

internal class UserNameResultObserver(private val activity: UserNameInputActivity) :
    Observer<UserNameInputViewModel.ValidationError> {

    override fun onChanged(result: UserNameInputViewModel.ValidationError) {
        activity.showValidationError(result)
    }

}
