/*
 * Observes notification-state changes for a schedule. It copies the flag into the cached room and
 * refreshes the dialog's bottom button.
 */
package h.a.a.a.schedule.detail

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.NotificationScheduleModel

class NotificationObserver(
    private val owner: ScheduleDetailDialog
) : Observer<NotificationScheduleModel> {
    override fun onChanged(it: NotificationScheduleModel) {
        val room = owner.viewModel.repository.room
        // Before any fetch has cached a room, the change is dropped and the button is not
        // refreshed.
        if (room != null) {
            room.isNotified = it.isNotified
            owner.updateBottomButton(room)
        }
    }
}
