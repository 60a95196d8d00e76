/*
 * Closes the fragment with onDismiss and then dismiss once the value is an ImageModel whose m is
 * non-null; a null value does nothing.
 */
package app.profile.image

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.ImageModel

class ImageObserver<T> (private val fragment: ProfileImageFragment) : Observer<T> {
    override fun onChanged(args: T) {
        (args as ImageModel?)?.takeIf { it.m != null }?.let {
            fragment.onDismiss()
            fragment.dismiss()
        }
    }
}
