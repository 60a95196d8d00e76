package app.profile.image

import android.view.View
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity

class CancelClickListener(private val activity: ProfileImageActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Cancelling closes the screen; the view is unused.
        activity.finish()
    }
}
