/*
 * On any change, whatever the value, makes the fragment's content visible again.
 */
package app.profile.image

import androidx.lifecycle.Observer

class ExceptionObserver<T>(private val fragment: ProfileImageFragment) : Observer<T> {
    override fun onChanged(args: T) {
        fragment.setContentVisible(true)
    }
}
