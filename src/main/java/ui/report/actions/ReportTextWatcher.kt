/*
 * Updates the input counter after each edit while the reason text is at most 500 characters.
 */
package ui.report.actions

import android.text.Editable
import android.text.TextWatcher
import com.kakao.mmoa.ui.report.ReportActivity

class ReportTextWatcher(private val activity: ReportActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Null counts as length 0; at 501 characters no update is made.
        if ((s?.length ?: 0) <= 500) {
            activity.updateInputCount(s?.toString())
        }
    }
}
