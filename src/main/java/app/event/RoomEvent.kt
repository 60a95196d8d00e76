package app.event

import app.tracking.TorosTracker
import com.kakao.mmoa.data.model.RoomModel

/**
 * Only status is required; room, roomId and info default to null.
 */
class RoomEvent(val room: RoomModel? = null, val roomId: String? = null, val status: RoomStatus, val info: TorosTracker.PageFrom? = null) {
    enum class RoomStatus {
        JOIN_START,
        JOIN_COMPLETE,
        LEAVE,
        CREATE
    }
}
