/*
 * Submits the user name on the keyboard Done action when the field holds at least two characters.
 */
package app.signup.username

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity.Companion.submitUserName

class UserNameEditorActionListener(
    private val nameField: EditText,
    private val activity: UserNameInputActivity
) : TextView.OnEditorActionListener {

    override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false and are left to the default handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                if (nameField.length() >= 2)
                    activity.submitUserName()
                // Returning true even when too short consumes Done, so the default Done handling
                // does not run.
                true
            }
            else -> false
        }
    }

}
