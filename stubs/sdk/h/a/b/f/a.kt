// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package h.a.b.f

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.SdkCall
import com.kakao.sdk.common.SdkCallback
import com.kakao.sdk.common.SignInAccount
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.user.model.AccessTokenInfo
import session.auth.TokenManager

private val client = a()

/** User API client. */
class a {
    class Api {
        /** The stored token's info; an invalid-token error when there is no valid token. */
        fun accessTokenInfo() = SdkCall {
            AccessTokenInfo(SignInAccount.accountOf(TokenManager.instance.tokenStore.token())
                ?: throw ApiError(ApiErrorCause.InvalidToken, "no valid token"))
        }
    }

    val a = Api()
    val a_4: Api get() = this.a

    /** Logs out: the stored token is dropped, then [callback] runs. */
    fun logout(callback: (Throwable?) -> Unit) =
        SdkCall { TokenManager.instance.tokenStore.save(null) }.q(SdkCallback { _, error -> callback(error) })

    companion object d {
        fun a() = client
    }
}

class b(callback: (AccessTokenInfo?, Throwable?) -> Unit) : SdkCallback<AccessTokenInfo>(callback)

/** Login callback: hands the issued token on. */
open class d(private val callback: (OAuthToken?, Throwable?) -> Unit, val codeVerifier: String) : (OAuthToken?, Throwable?) -> Unit {
    override fun invoke(token: OAuthToken?, error: Throwable?) = callback(token, error)
}

class f(callback: (OAuthToken?, Throwable?) -> Unit, codeVerifier: String) : d(callback, codeVerifier)
