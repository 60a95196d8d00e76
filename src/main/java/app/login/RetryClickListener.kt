/*
 * On click, stops the activity's anim and starts it again, so a running animation restarts from
 * the beginning.
 */
package app.login

import android.view.View
import com.kakao.mmoa.ui.login.LoginActivity

class RetryClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        this.activity.anim.stop()
        this.activity.anim.start()
    }
}
