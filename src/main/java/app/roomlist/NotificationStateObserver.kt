/*
 * Observes notification-state updates and shows the fragment's new-notification badge when
 * hasUnMarked is true, hiding it otherwise, so each update fully decides the badge.
 */
package app.roomlist

import androidx.lifecycle.Observer
import android.view.View
import com.kakao.mmoa.data.model.NotificationStateModel

class NotificationStateObserver(private val fragment: RoomListFragment) :
    Observer<NotificationStateModel> {
    override fun onChanged(notificationStateModel: NotificationStateModel) {
        fragment.binding.ivNotiNewBadge.visibility =
            if (notificationStateModel.hasUnMarked) View.VISIBLE else View.GONE
    }

}
