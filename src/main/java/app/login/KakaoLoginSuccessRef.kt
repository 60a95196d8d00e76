/*
 * Same as KakaoLoginFailRef, but the token is non-null; the pair still carries any error.
 */
package app.login

import com.kakao.sdk.auth.model.OAuthToken

class KakaoLoginSuccessRef(private val viewModel: LoginViewModel) : (OAuthToken, Throwable?) -> Unit {
    override fun invoke(token: OAuthToken, error: Throwable?) {
        viewModel.loginResult.value = Pair(token, error)
    }
}
