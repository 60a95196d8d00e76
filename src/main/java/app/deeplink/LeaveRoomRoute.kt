package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.main.tab.NavigationTarget
import app.tracking.TorosTracker.PageFrom
import com.kakao.mmoa.ui.main.MainTabActivity

class LeaveRoomRoute : BaseDeepLinkRoute() {
    override fun buildIntent(context: Context, uri: Uri, shouldRedirect: Boolean): Intent? {

        val host = uri.host ?: ""

        // 다른 호스트는 처리하지 않음
        if ("leave" != host) {
            return null
        }

        val paths = uri.pathSegments
        if (paths.isNullOrEmpty()) {
            return null
        }

        val roomId = paths.firstOrNull()
        if (roomId.isNullOrEmpty()) {
            return null
        }

        // MainTabActivity로 방 나가기 요청을 전달
        val intents = mutableListOf<Intent>()

        val rooms = Intent(context, MainTabActivity::class.java)
        rooms.putExtra("main_redirect_type", NavigationTarget.ROOM as Parcelable)
        rooms.putExtra("room_id", roomId)
        rooms.putExtra("from", PageFrom.NOTIFICATION.from)
        rooms.putExtra("leave", true)
        rooms.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )

        rooms.putExtra("is_redirect",true)
        intents.add(rooms)

        // 뒤에서부터 각 인텐트를 앞 인텐트의 redirect_intent로 연결하고 첫 인텐트를 반환
        if (intents.isEmpty()) {
            return Intent()
        }
        // With one intent, index starts at 0 and the loop body never runs, so the lone intent is
        // returned without a redirect_intent extra.
        var index = intents.size - 1
        while (index >= 1) {
            val next = intents.getOrNull(index)
            index--
            intents.getOrNull(index)?.putExtra("redirect_intent", next)
        }
        return intents.first()
    }
}
