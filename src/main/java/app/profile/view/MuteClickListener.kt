/*
 * On click, flips the mute button's selected state and passes the current profile to the
 * fragment's profile listener. It does nothing while the view model holds no profile.
 */
package app.profile.view

import android.view.View
import android.widget.ImageView
import app.profile.ProfileViewModel2
import com.kakao.mmoa.data.model.ProfileModel

class MuteClickListener(
    private val fragment: ProfileSheetFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel: ProfileViewModel2 = fragment.viewModel as ProfileViewModel2
        var profile: ProfileModel? = viewModel.getProfile()
        if (profile == null) return

        val muteButton: ImageView =fragment.profileLayout.binding.ivMuteButton
        muteButton.setSelected(!muteButton.isSelected())
        fragment.profileListener.onToggleMute(profile)
    }
}
