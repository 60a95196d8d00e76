// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package h.a.b.a

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.SignInAccount
import java.security.MessageDigest
import java.util.UUID

/** Authorisation client: through the messenger app or with the account on the service. */
class d {
    class App {
        fun b() = KakaoSdk.appKey
        fun c() = "kakao${KakaoSdk.appKey}://oauth"
    }

    class Header {
        fun a() = "sdk/1.0 os/android-${Build.VERSION.SDK_INT} origin/${KakaoSdk.applicationContext.packageName}"
    }

    val b_3 = App()
    val c_4 = Header()
    val d_4 get() = KakaoSdk.approvalType

    /** Whether the messenger app that logs in is installed. */
    fun b(context: Context) = context.packageManager.resolveActivity(
        Intent("com.kakao.talk.intent.action.CAPRI_LOGGED_IN_ACTIVITY").addCategory(Intent.CATEGORY_DEFAULT), 0) != null

    companion object f {
        fun c() = d()

        /** A new PKCE code verifier. */
        fun b() = UUID.randomUUID().toString() + UUID.randomUUID()

        /** The S256 code challenge of a verifier. */
        fun a(verifier: ByteArray): String = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier),
            Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)

        /** Account login: the device's account logs in, and its new token goes to [callback]. */
        fun a(client: d, context: Context, prompts: List<Prompt>, x1: Any?, x2: Any?, x3: Any?, x4: Any?, x5: Boolean, x6: Any?,
              codeVerifier: String, callback: (OAuthToken?, Throwable?) -> Unit, mask: Int) =
            KakaoSdk.post { callback(SignInAccount.login(), null) }
    }
}
