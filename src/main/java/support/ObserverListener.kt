/*
 * Routes the support settings screen's LiveData changes by the code given at construction. One
 * class serves three observers, and the code alone decides how the untyped value is cast and
 * shown.
 */
package support

import androidx.lifecycle.Observer
import app.browser.base.SnackbarManager
import app.ui.common.LoadingDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.ui.settings.support.SupportSettingActivity

/**
 * Support settings observers: 0 shows an error message, 1 the pay link's new state, 2 the
 * backend's error.
 */
class ObserverListener(private val activity: SupportSettingActivity, private val code: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (code) {
            // A null message falls back to the generic support error text.
            0 -> LoadingDialog.alerts.buildAlert(activity, null, value as String? ?: activity.getString(R.string.support_error), null, null)
            1 -> {
                activity.updateKakaopayToggle()
                SnackbarManager.show(activity.getString(if (value == true) R.string.support_kakaopay_connected else R.string.support_kakaopay_disconnected))
            }
            2 -> ErrorModel.onErrorModel(activity, value as ErrorModel)
        }
    }
}
