/*
 * Two-argument callback that writes the Kakao token and error, either of which may be null, as one
 * pair into the view model's loginResult.
 */
package app.login

import com.kakao.sdk.auth.model.OAuthToken

internal class KakaoLoginFailRef2(private val viewModel: LoginViewModel) : Function2<OAuthToken?, Throwable?, Unit> {
    override fun invoke(token: OAuthToken?, error: Throwable?) {
        viewModel.loginResult.value = Pair(token, error)
    }
}
