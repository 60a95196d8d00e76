/*
 * Template for deep-link routes. route returns null for a null intent, a missing data URI, a
 * scheme other than mmoa, or an empty host. Only after those checks does it hand the URI to the
 * subclass's buildIntent, and it returns that result unchanged, null included.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * DeepLinkRouter 인터페이스를 상속받아 공통적인 검사(Scheme, Host 등)를 수행하는 베이스 클래스입니다.
 */
abstract class BaseDeepLinkRoute : DeepLinkRouter {

    override fun route(context: Context, intent: Intent?, shouldRedirect: Boolean): Intent? {
        if (intent == null) {
            return null
        }

        val uri = intent.data ?: return null

        val scheme = uri.scheme ?: ""
        // The comparison is exact and case-sensitive, and a missing scheme becomes an empty
        // string, which also fails.
        if ("mmoa" != scheme) {
            return null
        }

        val host = uri.host ?: ""
        if (host.isEmpty()) {
            return null
        }

        shouldClearHistory(uri)
        readFrom(intent)

        return buildIntent(context, uri, shouldRedirect)
    }

    /**
     * 하위 클래스에서 각 호스트별 특정 분기 라우팅을 구현합니다.
     */
    protected abstract fun buildIntent(context: Context, uri: Uri, shouldRedirect: Boolean): Intent?

    protected fun shouldClearHistory(uri: Uri): Boolean {
        // Returns true only when the clearhistory parameter is exactly "false"; when it is absent
        // or has any other value, it returns false.
        val value = uri.getQueryParameter("clearhistory")
        return "false" == value
    }

    protected fun readFrom(input: Intent): String? {
        return input.getStringExtra("EXTRA_FROM")
    }
}
