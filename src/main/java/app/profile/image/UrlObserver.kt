/*
 * Calls onDismiss and then dismiss on the fragment for any non-null String; null is ignored.
 */
package app.profile.image

import androidx.lifecycle.Observer

class UrlObserver<T>(private val fragment: ProfileImageFragment) : Observer<T> {
    override fun onChanged(args: T) {
        (args as String?)?.let {
            fragment.onDismiss()
            fragment.dismiss()
        }
    }
}
