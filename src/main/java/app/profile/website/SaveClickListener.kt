/*
 * Sends a save tap to WebsiteInputActivity.submitUrl, the same path the Done key takes.
 */
package app.profile.website

import android.view.View
import com.kakao.mmoa.ui.profile.website.WebsiteInputActivity

class SaveClickListener(private val activity: WebsiteInputActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        WebsiteInputActivity.submitUrl(activity)
    }
}
