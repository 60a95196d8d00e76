/*
 * Submits the URL through the activity when the keyboard reports the Done action.
 */
package app.profile.openprofileinput

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.kakao.mmoa.ui.profile.openprofile.OpenProfileInputActivity

class EditorActionListener(val activity: OpenProfileInputActivity, url: String?) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Returning false for Next, Go and other actions leaves them to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        OpenProfileInputActivity.submitUrl(this.activity)
        // True marks Done as consumed, so no default action runs as well.
        return true
    }
}
