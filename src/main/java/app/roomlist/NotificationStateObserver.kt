package app.roomlist

import a1.q.f0
import android.view.View
import com.kakao.mmoa.data.model.NotificationStateModel

class NotificationStateObserver(private val fragment: RoomListFragment) :
    f0<NotificationStateModel> {
    override fun a(notificationStateModel: NotificationStateModel?) {
        // A null model throws here; the badge shows only while unmarked notifications exist.
        fragment.binding.ivNotiNewBadge.visibility =
            if (notificationStateModel!!.hasUnMarked) View.VISIBLE else View.GONE
    }

}
