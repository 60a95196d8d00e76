// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package com.kakao.sdk.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.partner.model.PhasedServerHosts
import com.kakao.sdk.partner.user.model.Account
import com.kakao.sdk.partner.user.model.PartnerUser
import com.kakao.sdk.partner.user.model.Profile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.auth.TokenManager
import java.util.UUID
import kotlin.random.Random

object KakaoSdk {
    lateinit var applicationContext: Context
    lateinit var appKey: String
    var approvalType = ApprovalType()

    fun init(context: Context, appKey: String, customScheme: String?, loggingEnabled: Boolean,
             hosts: PhasedServerHosts, approvalType: ApprovalType, type: Type) {
        applicationContext = context.applicationContext
        this.appKey = appKey
        this.approvalType = approvalType
    }

    enum class Type { KOTLIN }

    internal val prefs get() = applicationContext.getSharedPreferences("kakao_sdk", Context.MODE_PRIVATE)

    /** Answers land on the main looper, as the SDK's own do. */
    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

/**
 * The account this device is signed in to on the sign-in service, and that service's side of
 * this stand-in: it issues tokens that name the account, and reads the account back from them.
 */
object SignInAccount {
    /** Test hook: signs this device in to account [id]. */
    @JvmStatic
    fun use(id: Long) = KakaoSdk.prefs.edit().putLong("account", id).apply()

    /** Drawn once per device, then kept. */
    val id: Long
        get() = KakaoSdk.prefs.getLong("account", 0L).takeIf { it > 0 }
            ?: Random.nextLong(1, 10_000_000_000).also(::use)

    /** Logs the account in: a new token, stored for the app. */
    fun login(): OAuthToken = OAuthToken("kakao-$id-" + UUID.randomUUID().toString().replace("-", ""))
        .also { TokenManager.instance.tokenStore.save(it) }

    fun accountOf(token: OAuthToken?): Long? =
        token?.accessToken?.split('-')?.takeIf { it.size == 3 && it[0] == "kakao" }?.get(1)?.toLongOrNull()

    fun userOf(token: OAuthToken?): PartnerUser? = accountOf(token)?.let {
        PartnerUser(it, Account("user$it@example.com", Profile("user$it", "http://localhost/profile/$it.png")))
    }
}

/** A call of the SDK; `q` enqueues it and answers on the main looper. */
class SdkCall<T>(private val work: () -> T) {
    fun q(callback: SdkCallback<T>) = KakaoSdk.post {
        val result = runCatching(work)
        callback.callback(result.getOrNull(), result.exceptionOrNull())
    }
}

/** Hands a result or an error on to a `(T?, Throwable?) -> Unit`; also a retrofit callback. */
open class SdkCallback<T>(val callback: (T?, Throwable?) -> Unit) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) =
        if (response.isSuccessful) callback(response.body(), null)
        else callback(null, ApiError(if (response.code() == 401) ApiErrorCause.InvalidToken else ApiErrorCause.Unknown, response.message()))

    override fun onFailure(call: Call<T>, t: Throwable) = callback(null, t)
}
