// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package session.auth

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk

class TokenManager {
    val tokenStore = TokenStore()

    /** The app's token, kept in SharedPreferences so that it outlives the process; null when none. */
    class TokenStore {
        fun token(): OAuthToken? = KakaoSdk.prefs.getString("token", null)?.let(::OAuthToken)
        fun a() = token()
        /** Stores [token]; null clears it. */
        fun save(token: OAuthToken?) = KakaoSdk.prefs.edit().putString("token", token?.accessToken).apply()
    }

    companion object {
        val instance = TokenManager()
    }
}
