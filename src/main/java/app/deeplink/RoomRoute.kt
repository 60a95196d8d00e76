/*
 * Handles room deep links by returning one MainTabActivity intent with the ROOM navigation target,
 * the first path segment as room_id, the notification page-from value and is_redirect=true. Any
 * other host, or a missing or empty first segment, returns null.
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
 * `mmoa://room/{id}` 형태의 방 입장 요청을 처리합니다.
 * 메인 탭 액티비티를 거쳐 리다이렉트되는 구조입니다.
 */
class RoomRoute : BaseDeepLinkRoute() {
    override fun buildIntent(context: Context, uri: Uri, shouldRedirect: Boolean): Intent? {
        val host = uri.host ?: ""
        if ("room" != host) {
            return null
        }

        val paths = uri.pathSegments
        if (paths.isNullOrEmpty()) {
            return null
        }

        val id = paths.firstOrNull()
        if (id.isNullOrEmpty()) {
            return null
        }

        val intents = mutableListOf<Intent>().apply {
            add(
                Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_redirect_type", NavigationTarget.ROOM as Parcelable)
                    putExtra("room_id", id)
                    putExtra("from", PageFrom.NOTIFICATION.from)
                    addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                    )
                    putExtra("is_redirect", true)
                }
            )
        }

        // 뒤에서부터 각 인텐트를 앞 인텐트의 redirect_intent로 연결하고 첫 인텐트를 반환
        if (intents.isEmpty()) {
            return Intent()
        }
        // Chaining walks backward: with intents [A, B], B becomes A's redirect_intent and A is
        // returned; with the single intent built above, nothing is chained.
        var index = intents.size - 1
        while (index >= 1) {
            val next = intents.getOrNull(index)
            index--
            intents.getOrNull(index)?.putExtra("redirect_intent", next)
        }
        return intents.first()
    }
}
