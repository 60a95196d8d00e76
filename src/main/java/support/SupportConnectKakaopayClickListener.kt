package support

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.kakao.mmoa.ui.settings.support.SupportConnectKakaopayActivity
import com.kakao.mmoa.ui.settings.support.SupportSettingActivity
import kotlinx.coroutines.launch

/**
 * Code 1 closes the screen; code 0 connects the pay link and goes back to the support settings
 * with the outcome.
 */
class SupportConnectKakaopayClickListener(private val activity: SupportConnectKakaopayActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (code == 1) {
            activity.finish()
            return
        }
        activity.lifecycleScope.launch {
            val success = activity.viewModel.connect()
            activity.startActivity(Intent(activity, SupportSettingActivity::class.java).putExtra("kakaopay", true)
                .putExtra("connect", true).putExtra("success", success).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            activity.finish()
        }
    }
}
