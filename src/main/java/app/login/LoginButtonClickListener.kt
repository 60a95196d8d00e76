package app.login

import android.view.View
import app.login2.KakaoLogin
import com.kakao.mmoa.ui.login.LoginActivity

class LoginButtonClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Loading is shown before login starts; LoginResultObserver dismisses on an error.
        activity.showLoading()
        val viewModel = activity.viewModel as LoginViewModel
        val success = KakaoLoginSuccessCallback(viewModel)
        val fail = KakaoLoginFailCallback(viewModel)
        // Passes false as the last argument; the Kakao button path passes true.
        KakaoLogin.login(activity, success, fail, false)
    }
}
