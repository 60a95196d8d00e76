/*
 * Passes a room-row click to the adapter listener's onRoomClick, unless the room lacks a roomSid.
 */
package app.roomlist

import android.view.View
import com.kakao.mmoa.data.model.RoomModel

class RoomClickHandler(
    private val holder: RoomListAdapter.RoomViewHolder,
    private val room: RoomModel
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        room.roomSid ?: return

        holder.adapter.listener?.onRoomClick(room)
    }

}
