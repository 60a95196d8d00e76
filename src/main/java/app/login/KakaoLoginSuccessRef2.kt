/*
 * Two-argument callback that writes a non-null Kakao token and a possibly null error as one pair
 * into the view model's loginResult.
 */
package app.login

import com.kakao.sdk.auth.model.OAuthToken

internal class KakaoLoginSuccessRef2( private val viewModel: LoginViewModel) : Function2<OAuthToken, Throwable?, Unit> {
    override fun invoke(token: OAuthToken, error: Throwable?) {
        viewModel.loginResult.value = Pair(token, error)
    }
}
