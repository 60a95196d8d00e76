/*
 * Adds a resultUpdated signal for the search screen. refresh raises it so the fragment clears its
 * query, and then refetches using the last parameter.
 */
package app.chatroom.search

import androidx.lifecycle.MutableLiveData
import app.voicechat.room.RefreshableViewModel
import com.kakao.mmoa.data.model.ChatRoomModel

class UserSearchViewModel : RefreshableViewModel<UserSearchRepository, ChatRoomModel.User, String>(UserSearchRepository()) {
    val resultUpdated = MutableLiveData<Boolean>()

    override fun onItemsLoaded(result: List<ChatRoomModel.User>) {
    }

    override fun refresh() {
        resultUpdated.value = true
        fetch(lastParam)
    }
}
