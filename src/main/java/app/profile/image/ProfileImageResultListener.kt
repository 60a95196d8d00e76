/*
 * Handles the picker dialog's result bundle in priority order: a permission denial shows a
 * snackbar offering the app settings, then a url string, then a local uri. Each accepted choice
 * enables the save button and previews the image, storing either pendingPath or selectedUri in the
 * view model for the later save.
 */
package app.profile.image

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.browser.base.SnackbarManager
import app.glide.generated.GlideRequests
import app.glide.generated.ProfileImageOptions
import com.bumptech.glide.Glide
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity

class ProfileImageResultListener(private val activity: ProfileImageActivity) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Results for any other key are ignored.
        if (requestKey != "request") return
        if (result.getBoolean("permission_denied")) {
            SnackbarManager.show(
                activity.getString(R.string.dialog_msg_camera_permission),
                okCallback = OpenAppSettingsAction(activity),
                textOK = activity.getString(R.string.room_snackbar_setting_move),
                type = SnackbarManager.SnackbarType.DEFAULT,
                autoHide = true
            )
            return
        }

        val imageUrl = result.getString("url")
        if (imageUrl != null) {
            // An empty url is ignored but still returns, so the uri entry is not checked.
            if (imageUrl.isNotEmpty()) {
                activity.viewModel.pendingPath = imageUrl
                activity.binding.btnSave.isEnabled = true
                activity.loadProfileImage(imageUrl)
            }
            return
        }

        val selectedImage = result.getParcelable<Uri?>("uri")
        if (selectedImage != null) {
            activity.viewModel.selectedUri = selectedImage
            // Clearing pendingPath drops any earlier url choice.
            activity.viewModel.pendingPath = null
            activity.binding.btnSave.isEnabled = true
            (Glide.with(activity) as GlideRequests)
                .asBitmap()
                .load(selectedImage)
                .apply(ProfileImageOptions.largeProfileOptions)
                .into(activity.binding.ivProfile)
        }
    }
}
