/*
 * Rejects whitespace in the website field. On each change that contains any whitespace character,
 * the field is reset to activity.pendingText with the cursor at its end. It works with
 * UrlBeforeTextWatcher through the shared isSaving flag and pendingText.
 */
package app.profile.website

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.shared.core.base.logging.Logger
import app.signup.username.UserNameInputViewModel
import com.kakao.mmoa.ui.profile.website.WebsiteInputActivity

class UrlWhitespaceWatcher(
    private val editText: EditText,
    private val activity: WebsiteInputActivity,
    pendingText: String?
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.log("changed $s, $start, $before, $count")
        activity.viewModel as WebsiteInputViewModel
        val result = if (!s.isNullOrEmpty()) {
            val error = if (s.firstOrNull { it.isWhitespace() } != null) {
                UserNameInputViewModel.ValidationError.WHITE_SPACE
            } else {
                null
            }
            UserNameInputViewModel.FilterResult(error, s)
        } else {
            UserNameInputViewModel.FilterResult(null, s)
        }
        // 공백이 들어가면 이전 입력으로 되돌림
        if (result.error != null) {
            // Example: with pendingText "abc", typing a space gives "abc ". isSaving stops "abc "
            // from being stored, so the field returns to "abc" with the cursor at 3. A null
            // pendingText leaves the field empty with the cursor at 0.
            activity.isSaving = true
            editText.setText(activity.pendingText)
            editText.setSelection(activity.pendingText?.length ?: 0)
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
