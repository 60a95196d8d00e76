/*
 * Backs the schedule create screen. It owns one ScheduleCreateBase repository and the LiveData
 * that the post and update coroutines fill with returned rooms.
 */
package app.schedule.create.ui

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.RoomModel

class ScheduleCreateViewModel :
    BaseViewModel<ScheduleCreateBase>(repository = ScheduleCreateBase()) {
    val postedRoom = MutableLiveData<RoomModel>()
    /**
     * Filled only by UpdateScheduleViewModelCoroutine, separately from postedRoom, so observers
     * can tell an edit from a creation.
     */
    val updatedRoom = MutableLiveData<RoomModel>()
    val message = MutableLiveData<String>()
}
