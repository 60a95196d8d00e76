/*
 * Forwards each observed value, cast to a nullable String, to the activity's proceedWithImage.
 */
package app.profile.image

import androidx.lifecycle.Observer
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity

class ImageUrlObserver<T>(private val activity: ProfileImageActivity) : Observer<T> {

    override fun onChanged(t: T) {
        activity.proceedWithImage(t as String?)
    }
}
