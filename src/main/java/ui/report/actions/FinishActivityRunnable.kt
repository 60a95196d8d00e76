/*
 * Closes the observer's activity with RESULT_OK, set before finish so that result is delivered.
 */
package ui.report.actions

import android.app.Activity

internal class FinishActivityRunnable(
    private val observer: ReportResultObserver<*>,
) : Runnable {
    override fun run() {
        observer.activity.setResult(Activity.RESULT_OK)
        observer.activity.finish()
    }
}
