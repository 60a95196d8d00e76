/*
 * Submits the website URL when the keyboard's Done action fires and returns true to consume it.
 * Any other action returns false, so default handling continues.
 */
package app.profile.website

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.kakao.mmoa.ui.profile.website.WebsiteInputActivity

class EditorDoneListener(private val activity: WebsiteInputActivity, pendingText: String?) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            WebsiteInputActivity.submitUrl(activity)
            return true
        }
        return false
    }
}
