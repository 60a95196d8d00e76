/*
 * Creates a room from the sheet's inputs: createRoom runs the repository's create call in
 * viewModelScope, and on success publishes the returned RoomModel through roomLiveData for
 * observers.
 */
package app.createroom.sheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.RoomModel
import kotlinx.coroutines.launch

class CreateRoomViewModel : BaseViewModel<CreateRoomRepository>(CreateRoomRepository()) {
    val roomLiveData = MutableLiveData<RoomModel>()

    fun createRoom(name: String, visibility: RoomModel.Visibility, topics: Array<String>) {
        viewModelScope.launch {
            val result = repository.apiCall {
                createRoomCoroutine(name, visibility, topics) as RoomModel
            }
            // A successful response with an empty room id or RTC channel token is dropped, so
            // observers are not notified.
            postResponse(result, onSuccess = {
                if (it.roomSid.isNullOrEmpty().not() && it.rtcChannelToken.isNullOrEmpty().not()) {
                    roomLiveData.value = it
                }
            })
        }
    }
}
