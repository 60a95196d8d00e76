package app.shared.core.config

import com.kakao.sdk.partner.model.KakaoPhase

/**
 * Build settings read at start by GlobalApplication.
 */
object Config {
    const val LOG_RETRY_COUNT = 3

    const val MAX_LOG_SIZE = 100

    @JvmField
    val KAKAO_SDK_APP_KEY: String = System.getProperty("mmoa.signin.appkey", "signin-local")

    @JvmField
    val KAKAO_SDK_PHASE: KakaoPhase = KakaoPhase.PRODUCTION

    /**
     * Subscribe key of the messaging service.
     */
    @JvmField
    val PN_SUBSCRIBE_KEY: String = System.getProperty("mmoa.pubnub.subkey", "sub-local")
}
