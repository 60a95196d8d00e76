package app.chatroom.raisehand

import a1.q.e0
import app.voicechat.room.RefreshableViewModel
import com.kakao.mmoa.data.model.RoomModel

class RaiseHandListViewModel : RefreshableViewModel<RaiseHandListRepository, RoomModel.ChatRoomUsers, String>(RaiseHandListRepository()) {
    /**
     * Null until a caller assigns it; RaiseHandAction passes it into every request unchanged.
     */
    var roomId: String? = null
    val handRaisedState = MutableLiveData<Boolean>()
    val chatRoomUsers = MutableLiveData<RoomModel.ChatRoomUsers>()

    override fun onItemsLoaded(result: List<RoomModel.ChatRoomUsers>) {
        // empty
    }
}
