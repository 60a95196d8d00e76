/*
 * Click handler that shows loading and then starts KakaoLogin with callbacks that write the
 * outcome into the activity's LoginViewModel, passing true as the last argument.
 */
package app.login

import android.view.View
import app.login2.KakaoLogin
import com.kakao.mmoa.ui.login.LoginActivity

class KakaoLoginClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        this.activity.showLoading()
        // The cast throws ClassCastException if the activity's viewModel is not a LoginViewModel.
        val viewModel = this.activity.viewModel as LoginViewModel
        val success = KakaoLoginSuccessRef(viewModel)
        val fail = KakaoLoginFailRef(viewModel)
        KakaoLogin.instance.login(this.activity, success, fail, true)
    }
}
