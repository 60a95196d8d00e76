/*
 * View model for the recent speaker list; it exposes the kicked flag that kickMember posts to, and
 * needs no extra handling for loaded items.
 */
package app.chatroom.recentspeaker

import androidx.lifecycle.MutableLiveData
import app.voicechat.room.RefreshableViewModel
import com.kakao.mmoa.data.model.ChatRoomModel

class RecentSpeakerListViewModel : RefreshableViewModel<RecentSpeakerListRepository, ChatRoomModel.User, String>(RecentSpeakerListRepository()) {
    val kicked = MutableLiveData<Boolean>()

    override fun onItemsLoaded(result: List<ChatRoomModel.User>) {
    }
}
