/*
 * Turns a start-scheduled deep link into an Intent that opens MainTabActivity, or returns null for
 * another host or a path without a usable last segment. The intents are collected in a list.
 * Working back from the end, each one is put into the one before it as a redirect_intent extra,
 * and the last one is returned.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.main.tab.NavigationTarget
import app.tracking.TorosTracker.PageFrom
import com.kakao.mmoa.ui.main.MainTabActivity

/**
 * start-scheduled 딥링크를 MainTabActivity 진입 인텐트로 바꾼다.
 */

class StartScheduleIntentFactory : BaseDeepLinkRoute() {
    override fun buildIntent(context: Context, uri: Uri, forceRedirect: Boolean): Intent? {
        if ("start-scheduled" != uri.host) {
            return null
        }
        val pathSegments = uri.pathSegments
        if (pathSegments.isNullOrEmpty()) {
            return null
        }
        // Only the last path segment counts, so a path /a/42 gives room id 42.
        val roomId = pathSegments.lastOrNull().takeIf { !it.isNullOrEmpty() } ?: return null
        return buildList {
            add(
                Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_redirect_type", NavigationTarget.START_SCHEDULE as Parcelable)
                    putExtra("room_id", roomId)
                    putExtra("from", PageFrom.NOTIFICATION.from)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    putExtra("is_redirect", true)
                }
            )
        }.let {
            // With a single intent the range 0 downTo 1 is empty, so nothing is chained and that
            // one intent is returned.
            if (it.isEmpty()) {
                Intent()
            } else {
                (it.size - 1 downTo 1).forEach { i ->
                    val intent = it.getOrNull(i)
                    val redirectIntent = it.getOrNull(i - 1)
                    redirectIntent?.putExtra("redirect_intent", intent)
                }
                it.lastOrNull()
            }
        }
    }
}
