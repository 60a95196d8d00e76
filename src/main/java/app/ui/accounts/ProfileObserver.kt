/*
 * Binds the accounts screen to a loaded profile by filling the website and open-profile rows and
 * attaching the logout and quit handlers.
 */
package app.ui.accounts

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.settings.accounts.AccountsActivity

class ProfileObserver(private val activity: AccountsActivity) : Observer<ProfileModel?> {
    override fun onChanged(profile: ProfileModel?) {
        with(activity) {
            // A null profile closes the activity, and the logout and quit clicks are attached only
            // after a profile arrives.
            if (profile == null) {
                finish()
            } else {
                bindWebsiteRow(profile.websiteUrl)
                bindOpenProfileRow(profile.openProfileLinkUrl)
                binding.tvTitleLogout.setOnClickListener(LogoutClickListener(this))
                binding.tvTitleQuit.setOnClickListener(QuitClickListener(this))
            }
        }
    }
}
