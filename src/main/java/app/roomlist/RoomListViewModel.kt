/*
 * Paging view model for the room list, backed by a new RoomListRepository, holding a loading flag
 * and the notification state that notificationStateCoroutine posts; refresh does nothing.
 */
package app.roomlist

import androidx.lifecycle.MutableLiveData
import app.paging.recycler.PagingViewModel
import com.kakao.mmoa.data.model.NotificationStateModel
import com.kakao.mmoa.data.model.RoomListPagingModel

class RoomListViewModel : PagingViewModel<RoomListRepository, RoomListPagingModel, String, RoomListItemModel>(
    RoomListRepository()
) {
    val loading = MutableLiveData<Boolean>()
    val notificationState = MutableLiveData<NotificationStateModel>()

    override fun refresh() {

    }
}
