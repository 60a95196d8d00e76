package support

import android.view.View
import app.sticker.download.ExternalLinkOpener
import com.kakao.mmoa.ui.settings.support.SupportWithKakaopayActivity

/**
 * Code 0 opens the pay link ([SupportWithKakaopayViewModel.url]); code 1 goes back. Both close the
 * screen.
 */
class KakaopayClickListener(private val activity: SupportWithKakaopayActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (code == 0) ExternalLinkOpener.open(activity, activity.viewModel.url)
        activity.finish()
    }
}
