/*
 * Login callback that writes the nullable token and error as one pair to loginResult, which
 * LoginResultObserver watches.
 */
package app.login

import com.kakao.sdk.auth.model.OAuthToken

class KakaoLoginFailRef(private val viewModel: LoginViewModel) : (OAuthToken?, Throwable?) -> Unit {
    override fun invoke(token: OAuthToken?, error: Throwable?) {
        viewModel.loginResult.value = Pair(token, error)
    }
}
