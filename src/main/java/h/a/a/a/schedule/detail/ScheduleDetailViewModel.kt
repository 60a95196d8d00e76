package h.a.a.a.schedule.detail

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.RoomModel

class ScheduleDetailViewModel :
    BaseViewModel<ScheduleDetailRepository>(repository = ScheduleDetailRepository()) {

    /**
     * The fetched room and the room returned after starting are kept in separate nullable holders.
     */
    val roomLiveData = MutableLiveData<RoomModel?>()
    val updatedRoomLiveData = MutableLiveData<RoomModel?>()
}
