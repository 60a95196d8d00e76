/*
 * Forwards a click to the activity's submitUserName, with no length check, unlike the Done key.
 */
package app.signup.username

import android.view.View
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity.Companion.submitUserName

class SubmitClickListener(private val activity: UserNameInputActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.submitUserName()
    }

}
