/*
 * Shows a non-cancelable failure dialog whenever the observed Boolean changes, after first calling
 * onDismiss on the activity. The dialog's OK button is given null instead of a runnable, whereas
 * ReportResultObserver passes one that finishes the activity.
 */
package ui.report.actions

import androidx.lifecycle.Observer
import app.shared.core.base.logging.Logger
import app.ui.common.RunnableClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.report.ReportActivity

internal class ReportFailObserver<T>(
    val activity: ReportActivity,
) : Observer<Boolean?> {
    /**
     * The emitted value is not read, so true, false and null all show the same dialog.
     */
    override fun onChanged(value: Boolean?) {
        activity.onDismiss()

        val builder = MaterialAlertDialogBuilder(activity, R.style.MmoaAlertDialog)
        builder.setCancelable(false)
        val title: String? = null
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        val message: String = activity.getString(R.string.report_fail_message)
        builder.setMessage(message)
        builder.setPositiveButton(
            activity.getText(android.R.string.ok),
            RunnableClickListener(null)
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
