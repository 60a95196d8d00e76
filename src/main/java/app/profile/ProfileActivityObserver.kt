/*
 * On every change of the observed value, calls ProfileActivity.onDismiss. The value is cast to
 * ProfileTopLayoutLiveDataModel first, so any other type throws ClassCastException.
 */
package app.profile

import androidx.lifecycle.Observer
import com.kakao.mmoa.ui.profile.ProfileActivity

internal class ProfileActivityObserver<T>(private val activity: ProfileActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val model = t as ProfileTopLayoutLiveDataModel
        activity.onDismiss()
    }
}
