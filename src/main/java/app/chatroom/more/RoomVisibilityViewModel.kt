/*
 * Launches the visibility change in viewModelScope and, through postResponse, publishes the
 * requested visibility to visibilityLiveData.
 */
package app.chatroom.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.RoomModel
import kotlinx.coroutines.launch

class RoomVisibilityViewModel: BaseViewModel<RoomVisibilityRepository>(RoomVisibilityRepository()) {

    val visibilityLiveData: MutableLiveData<RoomModel.Visibility> = MutableLiveData()

    fun roomVisibility(roomId: String, visibility: RoomModel.Visibility) {
        viewModelScope.launch {
            // The enum constant's name, for example PUBLIC, is the string passed to the
            // repository.
            postResponse(repository.roomVisibility(roomId, visibility.name)) {
                // The requested value is published, not one read back from the response.
                visibilityLiveData.value = visibility
            }
        }
    }
}
