package app.profile.image.recent

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.kakao.mmoa.ui.profile.image.recent.RecentProfileImageActivity

/**
 * Hands the picked photo's URL back under "url" and closes the list.
 */
class RecentResultObserver(private val activity: RecentProfileImageActivity) : Observer<String> {
    override fun onChanged(url: String) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("url", url))
        activity.finish()
    }
}
