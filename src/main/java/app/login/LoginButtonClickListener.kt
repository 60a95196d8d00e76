/*
 * Same flow as KakaoLoginClickListener, but it uses the second pair of refs and passes false as
 * the last login argument.
 */
package app.login

import android.view.View
import app.login2.KakaoLogin
import com.kakao.mmoa.ui.login.LoginActivity

class LoginButtonClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showLoading()
        // Throws ClassCastException unless the activity's viewModel is a LoginViewModel.
        val viewModel = activity.viewModel as LoginViewModel
        val success = KakaoLoginSuccessRef2(viewModel)
        val fail = KakaoLoginFailRef2(viewModel)
        KakaoLogin.instance.login(activity, success, fail, false)
    }
}
