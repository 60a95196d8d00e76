/*
 * When an ErrorModel arrives before any profile content is visible, the action buttons are hidden
 * and a retry control is shown; if content is already visible, it stays as it is.
 */
package app.profile

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.ErrorModel

class ErrorModelObserver(private val profileFragment: ProfileView) : Observer<ErrorModel> {
    override fun onChanged(errorModel: ErrorModel) {
        if (!profileFragment.isContentVisible()) {
            profileFragment.setActionButtonsVisible(false)
            profileFragment.showRetry(true)
        }
    }
}
