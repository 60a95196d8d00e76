/*
 * Pairs an add, delete or update kind with an optional room id and RoomModel, both null by
 * default.
 */
package app.event

import com.kakao.mmoa.data.model.RoomModel

data class ScheduleEvent(val type: ScheduleEventType, val roomId: String? = null, val roomModel: RoomModel? = null) {

    enum class ScheduleEventType {
        ADD,
        DELETE,
        UPDATE
    }
}
