/*
 * Shows the loading state first, then asks the view model to upload the chosen image.
 */
package app.profile.image

import android.view.View
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity

class SaveClickListener(private val activity: ProfileImageActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.showLoading()
        activity.viewModel.upload()
    }
}
