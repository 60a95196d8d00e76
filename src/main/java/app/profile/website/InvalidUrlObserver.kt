/*
 * Reacts to a URL validity flag: false calls onDismiss and shows an error snackbar, while true
 * does nothing.
 */
package app.profile.website

import androidx.lifecycle.Observer
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.profile.website.WebsiteInputActivity
import app.browser.base.SnackbarManager

class InvalidUrlObserver<T>(private val activity: WebsiteInputActivity) : Observer<T> {
    override fun onChanged(value: T) {
        // Any value that is not a Boolean, null included, makes this cast throw.
        val event = value as Boolean
        if (event.not()) {
            activity.onDismiss()
            SnackbarManager.show(
                activity.getString(R.string.err_msg_invalid_url),
                type = SnackbarManager.SnackbarType.ERROR
            )
        }
    }
}
