/*
 * Holds the latest notice from a fetch or an update, shared by both network coroutines.
 */
package app.chatroom.notice

import app.mvvm.BaseRepository
import com.kakao.mmoa.data.model.RoomModel

class NoticeRepository : BaseRepository() {
    var notice: RoomModel.Notice? = null
}
