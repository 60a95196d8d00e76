/*
 * Casts each observed value to a nullable ImageModel and passes its m field, or null, to
 * proceedWithImage.
 */
package app.profile.image

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.ImageModel
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity

class ProfileImageObserver<T>(private val activity: ProfileImageActivity) : Observer<T> {

    override fun onChanged(t: T) {
        activity.proceedWithImage((t as ImageModel?)?.m)
    }
}
