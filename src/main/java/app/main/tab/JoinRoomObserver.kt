/*
 * Forwards each observed room model, which may be null, to the default EventBus as a join-start
 * RoomEvent; any other value type fails the cast.
 */
package app.main.tab

import androidx.lifecycle.Observer
import app.event.RoomEvent
import com.kakao.mmoa.data.model.RoomModel
import de.greenrobot.event.EventBus

object JoinRoomObserver : Observer<Any?> {
    override fun onChanged(model: Any?) {
        EventBus.getDefault().post(RoomEvent(model as RoomModel?, status = RoomEvent.RoomStatus.JOIN_START))
    }
}
