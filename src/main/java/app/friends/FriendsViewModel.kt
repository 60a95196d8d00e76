/*
 * Holds the friends list state through CommonRecyclerViewModel and adds room creation, whose
 * successful result is published through createdRoom.
 */
package app.friends

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.model.FriendModel
import app.ui.base.recycler.CommonRecyclerViewModel
import kotlinx.coroutines.launch

class FriendsViewModel : CommonRecyclerViewModel<FriendsRepository, FriendModel, String?>(FriendsRepository()) {

    val createdRoom = MutableLiveData<RoomModel>()

    override fun onItemsLoaded(result: List<FriendModel>) {}

    fun createRoom(profileId: String) {
        // viewModelScope cancels the request when the view model is cleared and resumes on the
        // main thread, so createdRoom.value can be set directly.
        viewModelScope.launch {
            val response = (repository as FriendsRepository).createRoom(profileId)
            postResponse(response, onSuccess = { createdRoom.value = it })
        }
    }
}
