/*
 * Stores a new notification flag on the room model and restyles the row's action button to match
 * it.
 */
package app.schedule.list

import com.kakao.mmoa.data.model.RoomModel

class NotifyToggleCallback(private val holder: ScheduleListAdapter.RoomViewHolder, private val model: RoomModel): (Boolean) -> Unit {
    override fun invoke(notified: Boolean) {
        model.isNotified = notified
        holder.updateActionButton(model)
    }
}
