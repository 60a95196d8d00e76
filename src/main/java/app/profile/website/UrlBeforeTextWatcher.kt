/*
 * Stores the field's text before each edit in activity.pendingText, the value UrlWhitespaceWatcher
 * restores when whitespace is typed.
 */
package app.profile.website

import android.text.Editable
import android.text.TextWatcher
import app.shared.core.base.logging.Logger
import com.kakao.mmoa.ui.profile.website.WebsiteInputActivity

class UrlBeforeTextWatcher(private val activity: WebsiteInputActivity, pendingText: String?) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.log("before $s, $start, $count, $after ${activity.isSaving}")
        // UrlWhitespaceWatcher sets isSaving just before its own setText, so the rejected text is
        // skipped here and pendingText keeps the last good value.
        if (activity.isSaving) {
            activity.isSaving = false
        } else {
            activity.pendingText = s.toString()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) = Unit
}
