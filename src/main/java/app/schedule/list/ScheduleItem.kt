/*
 * One row of the schedule list: either a section header carrying a date title or an item carrying
 * a room.
 */
package app.schedule.list

import com.kakao.mmoa.data.model.RoomModel

data class ScheduleItem(val model: RoomModel?, val sectionTitle: String?, val itemType: ScheduleItemType) {
    enum class ScheduleItemType {
        SECTION,
        ITEM
    }

    override fun toString(): String {
        return "BaseSchedulesItemModel(model=$model, section=$sectionTitle, itemType=$itemType)"
    }
}
