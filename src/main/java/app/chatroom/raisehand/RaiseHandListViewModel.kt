package app.chatroom.raisehand

import a1.q.e0
import app.voicechat.room.RefreshableViewModel
import com.kakao.mmoa.data.model.RoomModel

class RaiseHandListViewModel : RefreshableViewModel<Any>(RaiseHandListRepository()) {
    /**
     * Null until a caller assigns it; RaiseHandAction passes it into every request unchanged.
     */
    var roomId: String? = null
    val handRaisedState = e0<Boolean>()
    val chatRoomUsers = e0<RoomModel.ChatRoomUsers>()

    override fun onItemsLoaded(result: List<Any?>) {
        // empty
    }
}
