/*
 * Keeps the paged search results and the SearchScheduleRepository whose keyword the fragment sets.
 * updateRoom and deleteRoom rewrite the current PagingData held in LiveData, which changes rows in
 * place without a new load. refresh is overridden with an empty body.
 */
package app.ui.search.schedule

import androidx.lifecycle.MutableLiveData
import androidx.paging.filter
import androidx.paging.map
import app.paging.recycler.PagingViewModel
import app.schedule.list.ScheduleItem
import com.kakao.mmoa.data.model.BaseSchedulesPagingModel
import com.kakao.mmoa.data.model.RoomModel

class SearchScheduleViewModel :
    PagingViewModel<SearchScheduleRepository, BaseSchedulesPagingModel, String, ScheduleItem>(
        SearchScheduleRepository()
    ) {
  override fun refresh() {

  }

  fun updateRoom(roomModel: RoomModel) {
    // Nothing changes before the first page arrives. Every item whose roomSid matches is replaced
    // with the new model and reset to ITEM type.
    pagingData.value?.let {
      (pagingData as MutableLiveData).value = it.map { item ->
        if (item.model?.roomSid == roomModel.roomSid) {
          item.copy(model = roomModel, itemType = ScheduleItem.ScheduleItemType.ITEM)
        } else {
          item
        }
      }
    }
  }

  /**
   * With rows for rooms A, B and C, deleteRoom("B") leaves A and C. If no data is loaded yet, null
   * is written back.
   */
  fun deleteRoom(roomId: String) {
    (pagingData as MutableLiveData).value = pagingData.value?.filter { roomId != it.model?.roomSid }
  }
}
