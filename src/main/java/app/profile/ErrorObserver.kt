package app.profile

import androidx.lifecycle.Observer

class ErrorObserver(profileFragment: ProfileFragment2) : Observer<Exception> {
    private val profileFragment: ProfileFragment2

    init {
        this.profileFragment = profileFragment
    }

    override fun onChanged(exception: Exception) {
        // Retry appears only while no content is visible. An error after content is shown leaves
        // the screen unchanged.
        if (!profileFragment.isContentVisible()) {
            profileFragment.setActionButtonsVisible(false)
            profileFragment.showRetry(true)
        }
    }
}
