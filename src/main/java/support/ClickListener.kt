package support

import android.view.View
import app.preferences.AccountPreference
import app.sticker.download.Navigator
import com.kakao.mmoa.ui.settings.support.SupportConnectKakaopayActivity
import com.kakao.mmoa.ui.settings.support.SupportInfoActivity
import com.kakao.mmoa.ui.settings.support.SupportSettingActivity
import h.a.a.config.AppConfig
import util.SupportStatus

/**
 * Support settings clicks: 1 the pay link row (turns the link off when on, else opens the connect
 * screen), 3 the support history page, 4 back, 6 the support guide.
 */
class ClickListener(private val activity: SupportSettingActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            1 -> if (SupportStatus.isEnabled(AccountPreference.instance.profile?.support?.findKakaopay())) {
                activity.viewModel.disconnectKakaopay()
            } else {
                Navigator(activity).startActivity<SupportConnectKakaopayActivity>()
            }
            3 -> Navigator(activity).openTerms("${AppConfig.siteUrl}/web/support/history", true)
            4 -> activity.finish()
            6 -> Navigator(activity).startActivity<SupportInfoActivity>()
        }
    }
}
