/*
 * Handles the display-name check result after dismissing the current dialog: an available name
 * shows loading and runs signUp in the view model's scope, otherwise the first rejection reason is
 * mapped to an error snackbar.
 */
package app.signup.username

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.browser.base.SnackbarManager
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ValidDisplayNameModel
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity
import kotlinx.coroutines.launch

internal class DisplayNameValidationObserver(
    private val activity: UserNameInputActivity
) : Observer<ValidDisplayNameModel> {

    override fun onChanged(validDisplayName: ValidDisplayNameModel) {
        activity.onDismiss()
        if (validDisplayName.available) {
            // Loading is shown before launching, so it is visible while signUp runs.
            activity.showLoading()
            (activity.viewModel as UserNameInputViewModel).apply {
                viewModelScope.launch {
                    signUp()
                }
            }
        } else {
            // A null reason list still shows a message, since reason?.get(0) is then null and
            // falls to the unaccepted-name text; an empty list shows nothing.
            if (validDisplayName.reason == null || validDisplayName.reason.isNotEmpty()) {
                // Only the first reason is shown, so with two reasons the second is ignored.
                val reason = when (validDisplayName.reason?.get(0)) {
                    ValidDisplayNameModel.Reason.NOT_ALLOWED_DISPLAYNAME -> activity.getString(R.string.err_msg_unaccepted_user_name)
                    // TOO_SHORT_USERNAME and AT_LEAST_THREE_LOWERCASE_LETTER show the same string.
                    ValidDisplayNameModel.Reason.TOO_SHORT_USERNAME -> activity.getString(R.string.tooltip_user_name_too_long)
                    ValidDisplayNameModel.Reason.AT_LEAST_THREE_LOWERCASE_LETTER -> activity.getString(R.string.tooltip_user_name_too_long)
                    ValidDisplayNameModel.Reason.NOT_ALLOWED_FIRST_CHARACTER -> activity.getString(R.string.tooltip_user_name_start_not_alphabet)
                    ValidDisplayNameModel.Reason.ALREADY_EXIST -> activity.getString(R.string.err_msg_user_name_exist)
                    else -> activity.getString(R.string.err_msg_unaccepted_user_name)
                }
                SnackbarManager.show(reason, type = SnackbarManager.SnackbarType.ERROR)
            }
        }
    }

}
