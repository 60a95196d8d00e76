/*
 * Watches urlValidity: a false value calls the activity's onDismiss and shows the invalid URL
 * message as an error snackbar, and a true value does nothing.
 */
package app.profile.openprofileinput

import androidx.lifecycle.Observer
import app.browser.base.SnackbarManager
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.profile.openprofile.OpenProfileInputActivity

class InvalidUrlObserver<T>(val activity: OpenProfileInputActivity) : Observer<Boolean> {

    override fun onChanged(valid: Boolean) {
        if (!valid) {
            this.activity.onDismiss()
            val message = this.activity.getString(R.string.err_msg_invalid_url)
            SnackbarManager.show(message, type = SnackbarManager.SnackbarType.ERROR)
        }
    }
}
