/*
 * Opens each url emitted to it through ExternalLinkOpener; a null emission is passed on unchanged.
 */
package ui.report.actions

import androidx.lifecycle.Observer
import app.sticker.download.ExternalLinkOpener
import com.kakao.mmoa.ui.report.ReportActivity

internal class ReportLinkObserver<T>(
    private val activity: ReportActivity,
) : Observer<String?> {
    override fun onChanged(value: String?) {
        ExternalLinkOpener.open(activity, value)
    }
}
