/*
 * Adds a fixed set of headers to every outgoing request: client identity, device UUID, language,
 * WebView cookies for the URL and any available tokens. buildHeaders collects them into a list,
 * and intercept appends the non-null ones. The config, OS, UUID and language values are computed
 * lazily once and then reused for the life of the process.
 */
package network.serialization

import app.util.IntentUtils
import android.os.Build
import android.webkit.CookieManager
import app.config.AppInfo
import app.config.ConfigKeys
import app.login2.KakaoLogin
import app.platform.CrashLogger
import app.preferences.AccountPreference
import app.sticker.download.DeviceInfo
import network.client.KeyValuePair
import com.kakao.sdk.auth.model.OAuthToken
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.URL

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()
        val url = original.url.toUrl()

        val modifiedRequestBuilder = original.newBuilder()
        try {
            // If building fails, the error is logged and the request still goes out, possibly with
            // none of these headers added.
            val headers = buildHeaders(url).filter { it.value != null }
            // addHeader appends, so any value the request already had for a name is kept alongside
            // the new one.
            headers.forEach { modifiedRequestBuilder.addHeader(it.key, it.value!!) }
        } catch (e: Exception) {
            CrashLogger.logException(e, true)
        }

        return chain.proceed(modifiedRequestBuilder.build())
    }

    companion object {
        private val configHeader: String by lazy {
            "0.1.2"
        }

        /**
         * For example, release 14 at SDK level 34 gives Android/OS14/V34.
         */
        private val osVersionHeader: String by lazy {
            "Android/OS" + Build.VERSION.RELEASE + "/V" + Build.VERSION.SDK_INT
        }

        private val deviceUuidHeader: String by lazy {
            DeviceInfo.deviceUuid
        }

        /**
         * Captured once, so a language change that DeviceInfo picks up after updateConfiguration
         * does not reach this header.
         */
        private val languageHeader: String by lazy {
            DeviceInfo.language
        }

        @JvmStatic
        fun buildHeaders(url: URL): ArrayList<KeyValuePair> {
            val headers = ArrayList<KeyValuePair>()

            headers.add(KeyValuePair("User-Agent", AppInfo.userAgent))
            headers.add(KeyValuePair("Content-Type", "application/json"))
            headers.add(KeyValuePair(ConfigKeys.acceptEncodingHeader, "gzip"))
            headers.add(KeyValuePair(ConfigKeys.acceptLanguageHeader, HeaderInterceptor.languageHeader))
            headers.add(KeyValuePair(ConfigKeys.uuidHeader, deviceUuidHeader))
            headers.add(KeyValuePair(ConfigKeys.versionHeader, configHeader))
            headers.add(KeyValuePair(ConfigKeys.osHeader, osVersionHeader))
            try {
                // Cookies are read from the WebView cookie store for the full URL; a failure here
                // only drops the Cookie header.
                val cookie: String? = CookieManager.getInstance().getCookie(url.toString())
                if (cookie != null) {
                    headers.add(KeyValuePair("Cookie", cookie))
                }
            } catch (e: Exception) {
                CrashLogger.logException(e, false)
            }

            val token: String?
            if (KakaoLogin.talkLoginEnabled) {
                token = "wrongToken"
            } else {
                val accessToken: OAuthToken? = h.a.b.a.j.c.a().a.a()
                token = accessToken?.a()
                IntentUtils.trace(token, "KakaoSDK getToken")
            }
            // The token header is added only for a non-empty value.
            if (token != null && token.isNotEmpty()) {
                headers.add(KeyValuePair(ConfigKeys.accessTokenHeader, token))
            }
            val akcToken = AccountPreference.getInstance().accessToken
            // Sent as a Bearer credential alongside the other token header when both exist.
            if (akcToken != null && akcToken.isNotEmpty()) {
                headers.add(KeyValuePair("Authorization", "Bearer $akcToken"))
            }
            return headers
        }
    }
}
