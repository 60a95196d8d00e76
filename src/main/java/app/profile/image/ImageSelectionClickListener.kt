/*
 * When the view model reports the current profile, shows ProfileImageFragment as a dialog and
 * listens for its result.
 */
package app.profile.image

import android.view.View
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity

class ImageSelectionClickListener(private val activity: ProfileImageActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.viewModel.isCurrentProfile()) {
            ProfileImageFragment
                .newInstance(activity.viewModel.ownerSid, activity.viewModel.fromRoomSid, activity.viewModel.isRecent, false)
                .show(activity.supportFragmentManager, ProfileImageFragment::class.java.toString())
            // Keyed to "request" and tied to the activity's lifecycle; registering the same key
            // again replaces the earlier listener.
            activity.supportFragmentManager.setFragmentResultListener(
                "request",
                activity,
                ProfileImageResultListener(activity)
            )
        }
    }
}
