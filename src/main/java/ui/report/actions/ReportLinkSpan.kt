/*
 * Makes a span of text clickable so that tapping it opens a fixed support request page through
 * ExternalLinkOpener, with the activity as context.
 */
package ui.report.actions

import android.text.style.ClickableSpan
import android.view.View
import app.sticker.download.ExternalLinkOpener
import com.kakao.mmoa.ui.report.ReportActivity

internal class ReportLinkSpan(
    private val activity: ReportActivity,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        ExternalLinkOpener.open(
            activity,
            "https://support.example/requests?category=63&locale=ko&node=18266&service=41"
        )
    }
}
