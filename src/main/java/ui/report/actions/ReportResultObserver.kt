/*
 * Reacts to an emitted report count by calling onDismiss and showing a non-cancelable success
 * dialog. Its OK button runs FinishActivityRunnable, which reads this observer's activity, so the
 * screen closes with RESULT_OK only after the user confirms.
 */
package ui.report.actions

import androidx.lifecycle.Observer
import app.shared.core.base.logging.Logger
import app.ui.common.RunnableClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.report.ReportActivity

internal class ReportResultObserver<T>(
    val activity: ReportActivity,
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        activity.onDismiss()

        val builder = MaterialAlertDialogBuilder(activity, R.style.MmoaAlertDialog)
        builder.setCancelable(false)
        val title: String? = null
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        // Only the value 7 selects the rights-specific message; any other number, and null, get
        // the general one.
        val message: String = if (value == 7) {
            activity.getString(R.string.report_success_message_rights)
        } else {
            activity.getString(R.string.report_success_message)
        }
        builder.setMessage(message)
        builder.setPositiveButton(
            activity.getText(android.R.string.ok),
            RunnableClickListener(FinishActivityRunnable(this))
        )
        try {
            val dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logError(e)
        }
    }
}
