package support

import android.view.View
import com.kakao.mmoa.ui.settings.support.SupportInfoActivity

/**
 * Both of the guide's buttons (0 confirm, 1 back) close it.
 */
class SupportInfoClickListener(private val activity: SupportInfoActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
