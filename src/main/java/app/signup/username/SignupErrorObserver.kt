/*
 * Disables the save button whenever a sign-up error is posted, without reading the error's
 * contents.
 */
package app.signup.username

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity

class SignupErrorObserver(private val activity: UserNameInputActivity) : Observer<ErrorModel> {

    override fun onChanged(errorModel: ErrorModel) {
        activity.binding.btnSave.isEnabled = false
    }

}
