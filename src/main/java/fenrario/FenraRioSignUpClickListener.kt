/*
 * On click, starts the sign-up activity's login flow, whichever view was clicked.
 */
package fenrario

import android.view.View
import com.kakao.mmoa.ui.recommend.FenraRioForSignUpActivity

class FenraRioSignUpClickListener(val activity: FenraRioForSignUpActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ev = FenraRioForSignUpActivity.DEFAULT_ID
        activity.startLoginFlow()
    }
}
