package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.main.tab.NavigationTarget
import app.tracking.TorosTracker.PageFrom
import com.kakao.mmoa.ui.main.MainTabActivity

class ScheduleRoute : BaseDeepLinkRoute() {
    override fun buildIntent(context: Context, uri: Uri, shouldRedirect: Boolean): Intent? {

        val host = uri.host ?: ""
        if ("schedule" != host) {
            return null
        }

        val paths = uri.pathSegments
        if (paths.isNullOrEmpty()) {
            return null
        }

        val scheduleId = paths.firstOrNull()
        if (scheduleId.isNullOrEmpty()) {
            return null
        }

        val intents = mutableListOf<Intent>()

        val schedule = Intent(context, MainTabActivity::class.java)
        schedule.putExtra("main_redirect_type", NavigationTarget.SCHEDULE as Parcelable)
        // The schedule id goes under the room_id extra key, the same key RoomRoute uses, while
        // main_redirect_type is SCHEDULE rather than ROOM.
        schedule.putExtra("room_id", scheduleId)
        schedule.putExtra("from", PageFrom.NOTIFICATION.from)
        schedule.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )

        schedule.putExtra("is_redirect",true)
        intents.add(schedule)

        // 뒤에서부터 각 인텐트를 앞 인텐트의 redirect_intent로 연결하고 첫 인텐트를 반환
        if (intents.isEmpty()) {
            return Intent()
        }
        // With one intent, index starts at 0, so the loop is skipped and schedule is returned
        // unchained.
        var index = intents.size - 1
        while (index >= 1) {
            val next = intents.getOrNull(index)
            index--
            intents.getOrNull(index)?.putExtra("redirect_intent", next)
        }
        return intents.first()
    }
}
