/*
 * Handles a click that asks the user to confirm, then sends the current report target to the
 * illegal-scanning endpoint. Confirming launches IllegalScanningViewModelTask in the view model's
 * scope with the target, detail and type held on the view model, while the other button does
 * nothing.
 */
package ui.report.actions

import android.view.View
import app.ui.common.LoadingDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.report.ReportActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class CleanCenterLinkClickListener(
    private val activity: ReportActivity,
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        // Called with null for both arguments before the dialog appears.
        activity.updateItemSelection(null, null)

        LoadingDialog.alerts.showMessageWithButtons(
            activity,
            0,
            R.string.report_clean_center_link_message,
            Runnable {
                with(activity) {
                    viewModel.viewModelScope.launch {
                        IllegalScanningViewModelTask(
                            viewModel = viewModel,
                            targetId = viewModel.targetUrl,
                            detail = viewModel.reportDetail,
                            reportType = viewModel.reportType,
                        )
                            .run()
                    }
                }
            }, NoOpRunnable, 0, 0
        )
    }

    private object NoOpRunnable : Runnable {
        override fun run() {

        }
    }
}
