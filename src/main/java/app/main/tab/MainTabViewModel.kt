/*
 * Holds the main tab's room and activity state and starts each network call in viewModelScope.
 * Some calls run inline: they wrap a service request in repository.apiCall and hand the result to
 * postResponse. Others are delegated to job classes, which receive this view model and use its
 * repository and LiveData fields. Results reach the UI through the MutableLiveData fields below.
 */
package app.main.tab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseViewModel
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.PubsubChannelModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.request.JoinRequestBody
import com.kakao.mmoa.data.request.StartScheduleRequestBody
import com.kakao.mmoa.retrofit.service.RoomsService
import kotlinx.coroutines.launch

class MainTabViewModel : BaseViewModel<MainTabRepository>(MainTabRepository()) {
    /**
     * Set by the trailing callback passed to postResponse in joinRoom.
     */
    val joinedRoom = MutableLiveData<RoomModel>()
    val currentRoom = MutableLiveData<RoomModel>()
    /**
     * Set to true by both extra callbacks passed to postResponse in joinRoom.
     */
    val joinFinished = MutableLiveData<Boolean>()
    val scheduledRoom = MutableLiveData<RoomModel>()
    /**
     * Written by GetPubsubChannelJob, not by this class directly.
     */
    val pubsubChannel = MutableLiveData<PubsubChannelModel>()

    fun joinRoom(chatRoomId: String) {
        viewModelScope.launch {
            val result = repository.apiCall {
                RetrofitClients.defaultRetrofit.create(RoomsService::class.java)
                    .join(chatRoomId, JoinRequestBody())
            }
            postResponse(result, { joinFinished.value = true }, { _, _ ->
                joinFinished.value = true
                false
            }) {
                joinedRoom.value = it
            }
        }
    }

    /**
     * The activity starts or comes back (with the room it played, if any): this user is online.
     */
    fun restoreRoom(roomId: String?) {
        // A null status makes PutMyActivityOnlineJob send "online".
        viewModelScope.launch { PutMyActivityOnlineJob(this@MainTabViewModel, null).run() }
    }

    /**
     * The user leaves the app by back press: this user is offline.
     */
    fun exitRoom() {
        viewModelScope.launch { PutMyActivityOfflineJob(this@MainTabViewModel).run() }
    }

    fun fetchPubsubChannel() {
        viewModelScope.launch { GetPubsubChannelJob(this@MainTabViewModel).run() }
    }

    fun startSchedule(roomId: String) {
        viewModelScope.launch {
            val result = repository.apiCall {
                RetrofitClients.defaultRetrofit.create(RoomsService::class.java)
                    .startScheduled(StartScheduleRequestBody(roomId))
            }
            // startScheduled receives the room id wrapped in StartScheduleRequestBody, and the
            // returned room is stored in scheduledRoom.
            postResponse(result) { scheduledRoom.value = it }
        }
    }
}
