/*
 * Handles an Exception the same way ErrorModelObserver handles an ErrorModel: only while no
 * profile content is visible, the action buttons are hidden and retry is shown.
 */
package app.profile

import androidx.lifecycle.Observer

class ErrorObserver(profileFragment: ProfileView) : Observer<Exception> {
    private val profileFragment: ProfileView

    init {
        this.profileFragment = profileFragment
    }

    override fun onChanged(exception: Exception) {
        if (!profileFragment.isContentVisible()) {
            profileFragment.setActionButtonsVisible(false)
            profileFragment.showRetry(true)
        }
    }
}
