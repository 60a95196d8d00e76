/*
 * Extends the paging view model for schedule items with a notification toggle, which calls the
 * repository in the view model's coroutine scope and reports the resulting notification state
 * through a callback.
 */
package app.schedule.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paging.recycler.PagingViewModel
import com.kakao.mmoa.data.model.BaseSchedulesPagingModel
import com.kakao.mmoa.data.model.NotificationScheduleModel
import com.kakao.mmoa.data.model.RoomModel
import kotlinx.coroutines.launch

open class BaseScheduleViewModel(repository: ScheduleRepository) :
    PagingViewModel<ScheduleRepository, BaseSchedulesPagingModel, String, ScheduleItem>(repository) {
    val notifiedLiveData: MutableLiveData<NotificationScheduleModel> = MutableLiveData()

    override fun refresh() {

    }

    /**
     * Branches on the room's current flag: a notified room has its notification deleted, and any
     * other room gets one added. In both branches, when postResponse runs its block, the callback
     * receives the response's isNotified rather than the requested state.
     */
    fun toggleNotify(model: RoomModel, callback: (Boolean) -> Unit) {
        if (model.isNotified) {
            viewModelScope.launch {
                val result = repository.apiCall { repository.deleteNotify(model.roomSid) }
                postResponse(result) { response ->
                    callback(response.isNotified)
                }
            }
        } else {
            viewModelScope.launch {
                val result = repository.apiCall { repository.notify(model.roomSid) }
                postResponse(result) { response ->
                    callback(response.isNotified)
                }
            }
        }
    }
}
