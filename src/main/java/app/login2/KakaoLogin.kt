/*
 * Runs a Kakao login by one of two paths, a KakaoTalk app login or a Kakao account login, and
 * sends the outcome through LoginCallback to the caller's success or failure listener. The talk
 * path builds a PKCE-style request, a code challenge from a verifier with method S256, and starts
 * TalkAuthCodeActivity with a result receiver tied to the main looper. The account path hands the
 * same kind of verifier and the callback to d.a. The companion holds a shared instance and two
 * mutable flags that login itself never reads.
 */
package app.login2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.shared.core.base.logging.Logger
import com.kakao.sdk.auth.TalkAuthCodeActivity
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import h.a.b.a.d
import h.a.b.a.e
import h.a.b.b.c.g
import h.a.b.b.c.j
import h.a.b.f.f

/**
 * 카카오톡 로그인 서비스
 */
class KakaoLogin {

    /**
     * [context]를 기반으로 로그인 수행하고 성공하면 [onSuccessListener] 를 호출하고, 실패하면 [onFailureListener] 를 호출한다.
     */
    fun login(context: Context, onSuccessListener: (OAuthToken, Throwable?) -> Unit, onFailureListener: (OAuthToken?, Throwable?) -> Unit, includeTalkLogin: Boolean) {
        // Both paths pass this one callback, together with the code verifier, into their
        // completion handlers.
        val loginCallback: LoginCallback = LoginCallback(onFailureListener, onSuccessListener)

        h.a.b.f.a.d.a()
        val authCodeCompanion = d.f
        // includeTalkLogin = true: 카카오톡 설치 여부로 가능가능한 로그인 유도
        // false: 카카오 계정으로 로그인 유도
        if (authCodeCompanion.c().b(context) && includeTalkLogin == true) {
            // 카카오톡으로 로그인
            val codeVerifier = authCodeCompanion.b()
            val authCodeClient = authCodeCompanion.c()
            val talkCallback = f(loginCallback, codeVerifier)
            // Repeats the check from the branch condition. If it now returns false, talkCallback
            // receives a null token and a ClientError with cause NotSupported.
            if (!authCodeClient.b(context)) {
                talkCallback.invoke(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk not installed"))
            } else {
                try {
                    val clientId = authCodeClient.b_3.b()
                    val redirectUri = authCodeClient.b_3.c()
                    val kaHeader = authCodeClient.c_4.a()
                    val extras = Bundle()
                    val approvalType = authCodeClient.d_4.a()
                    // approval_type is added only when one is set. A null value leaves the key out
                    // of the extras.
                    if (approvalType != null) {
                        extras.putString("approval_type", approvalType)
                    }
                    // Only the challenge is derived from the UTF-8 bytes of the verifier. The
                    // verifier itself is not put in the intent and stays with talkCallback.
                    extras.putString("code_challenge", authCodeCompanion.a(codeVerifier.toByteArray(Charsets.UTF_8)))
                    extras.putString("code_challenge_method", "S256")
                    // The receiver is given a Handler on the main looper along with talkCallback.
                    val resultReceiver = e(talkCallback, Handler(Looper.getMainLooper()))
                    val loginIntent = Intent("com.kakao.talk.intent.action.CAPRI_LOGGED_IN_ACTIVITY")
                        .addCategory(Intent.CATEGORY_DEFAULT)
                    // The KakaoTalk login intent travels nested inside this intent's extras, next
                    // to request code 10012 and the receiver.
                    val intent = Intent(context, TalkAuthCodeActivity::class.java)
                        .putExtra("key.login.intent", loginIntent
                            .putExtra("com.kakao.sdk.talk.appKey", clientId)
                            .putExtra("com.kakao.sdk.talk.redirectUri", redirectUri)
                            .putExtra("com.kakao.sdk.talk.kaHeader", kaHeader)
                            .putExtra("com.kakao.sdk.talk.extraparams", extras))
                        .putExtra("key.request.code", 10012)
                        .putExtra("key.result.receiver", resultReceiver)
                    context.startActivity(intent)
                } catch (error: Throwable) {
                    // A failure while building or starting the intent is logged and then passed to
                    // talkCallback with a null token, so an outcome is still reported.
                    g.a(g.f.c(), error, j.E)
                    talkCallback.invoke(null, error)
                }
            }
        } else {
            // 카카오 계정으로 로그인
            val prompts = listOf(Prompt.LOGIN)
            val codeVerifier = authCodeCompanion.b()
            // The account path always asks for the LOGIN prompt and, like the talk path, passes a
            // fresh verifier.
            d.a(authCodeCompanion.c(), context, prompts, null, null, null, null, false, null, codeVerifier, h.a.b.f.d(loginCallback, codeVerifier), 204)
        }
    }

    /**
     * 로그인 결과를 성공/실패 리스너로 전달
     */
    class LoginCallback(val onFailure: (OAuthToken?, Throwable?) -> Unit, val onSuccess: (OAuthToken, Throwable?) -> Unit) : (OAuthToken?, Throwable?) -> Unit {
        /**
         * An exception wins over a token. When both are null, neither listener runs.
         */
        override fun invoke(accessToken: OAuthToken?, exception: Throwable?) {
            if (exception != null) {
                Logger.error("asdf", "톡으로 로그인 실패 : $exception")
                onFailure(accessToken, exception)
            } else if (accessToken != null) {
                Logger.info("asdf", "카카오 로그인 성공")
                onSuccess(accessToken, exception)
            }
        }
    }

    companion object {
        /**
         * login never reads these flags. The includeTalkLogin argument alone picks the path.
         */
        var talkLoginEnabled: Boolean = false

        var accountLoginEnabled: Boolean = false

        /**
         * KakaoLogin holds no state, so this shared instance behaves the same as any new one.
         */
        val instance: KakaoLogin = KakaoLogin()
    }
}
