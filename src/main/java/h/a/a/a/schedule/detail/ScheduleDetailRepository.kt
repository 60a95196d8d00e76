/*
 * Holds the detail screen's cached room, set by GetScheduleRepositoryCall and read by
 * NotificationObserver.
 */
package h.a.a.a.schedule.detail

import app.mvvm.BaseRepository
import com.kakao.mmoa.data.model.RoomModel

class ScheduleDetailRepository : BaseRepository() {
    var room: RoomModel? = null
}
