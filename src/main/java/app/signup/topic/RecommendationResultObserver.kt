/*
 * Acts on the recommendable result by opening the sign-up recommendation screen when true or
 * calling requestLogin when false.
 */
package app.signup.topic

import android.content.Intent
import androidx.lifecycle.Observer
import app.sticker.download.Navigator
import com.kakao.mmoa.ui.recommend.FenraRioForSignUpActivity
import com.kakao.mmoa.ui.signup.topic.SignUpTopicActivity

class RecommendationResultObserver(private val activity: SignUpTopicActivity) : Observer<Boolean> {

    override fun onChanged(recommendable: Boolean) {
        // Dismissing before the branch closes the dialog on both paths.
        activity.loadingDialog.dismiss()
        if (recommendable) {
            // change screen to recommendation
            Navigator(activity, null).run {
                setTransition(Navigator.TransitionType.DETAIL)
                val intent = Intent(context, FenraRioForSignUpActivity::class.java)
                    .putExtra("sign_up", true)
                startActivity(intent)
            }
        } else {
            activity.requestLogin()
        }
    }

}
