/*
 * Handles the website update result. Every value calls onDismiss, and a non-null ProfileModel also
 * returns its websiteUrl under "url" with RESULT_OK and finishes the activity.
 */
package app.profile.website

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.profile.website.WebsiteInputActivity

class WebsiteResultObserver<T>(private val activity: WebsiteInputActivity) : Observer<T> {
    override fun onChanged(value: T) {
        val result = value as ProfileModel?
        activity.onDismiss()
        if (result != null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("url", result.websiteUrl))
            activity.finish()
        }
    }
}
