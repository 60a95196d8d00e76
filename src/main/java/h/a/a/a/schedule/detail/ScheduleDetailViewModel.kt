/*
 * Drives the schedule detail screen. Each public call launches a coroutine object in
 * viewModelScope, so the work is cancelled when the view model is cleared.
 */
package h.a.a.a.schedule.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.RoomModel
import kotlinx.coroutines.launch

class ScheduleDetailViewModel :
    BaseViewModel<ScheduleDetailRepository>(repository = ScheduleDetailRepository()) {

    /**
     * Set from a detail fetch; updatedRoomLiveData is set only after starting a scheduled room.
     */
    val roomLiveData = MutableLiveData<RoomModel?>()
    val updatedRoomLiveData = MutableLiveData<RoomModel?>()

    /**
     * Each call starts a new fetch; overlapping calls are not cancelled, so the last response to
     * arrive wins.
     */
    fun getUpdatedScheduleRoom(roomSid: String?) {
        viewModelScope.launch { GetScheduleViewModelCoroutine(this@ScheduleDetailViewModel, roomSid)() }
    }

    fun startScheduledRoom(roomSid: String?) {
        viewModelScope.launch { StartScheduleViewModelCoroutine(this@ScheduleDetailViewModel, roomSid)() }
    }
}
