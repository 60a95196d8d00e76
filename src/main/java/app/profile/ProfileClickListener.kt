/*
 * Asks the fragment's listener to refresh, but only once the view model has a profile sid to load.
 */
package app.profile

import android.view.View

internal class ProfileClickListener(private val profileFragment: ProfileView) : View.OnClickListener {
    override fun onClick(v: View) {
        if (profileFragment.viewModel.profileSid != null) {
            profileFragment.listener.onRefresh()
        }
    }
}
