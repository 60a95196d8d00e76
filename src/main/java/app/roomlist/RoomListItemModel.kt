/*
 * Describes one row of the room list, where the type picks which optional field RoomListRepository
 * fills: roomModel for ROOM, schedules for SCHEDULE, recommends for WELCOME, sectionType for
 * SECTION.
 */
package app.roomlist

import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.model.WelcomeItemModel

data class RoomListItemModel(
    val type: ItemType,
    val roomModel: RoomModel? = null,
    val schedules: List<RoomModel> = listOf(),
    val recommends: List<WelcomeItemModel> = listOf(),
    val sectionType: SectionType? = null
) {
    enum class ItemType {
        SECTION,
        ROOM,
        SCHEDULE,
        NOTHING,
        WELCOME,
        EMPTY
    }

    /**
     * Each section header carries the string resource id used as its title.
     */
    enum class SectionType(val titleResId: Int) {
        SCHEDULE(R.string.home_schedule_section),
        NOW(R.string.home_now_section)
    }
}
