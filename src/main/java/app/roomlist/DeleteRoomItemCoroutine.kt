/*
 * Builds a coroutine body that deletes a room through the repository and, on success, drops every
 * paged item with that room's id.
 */
package app.roomlist

import androidx.lifecycle.MutableLiveData
import androidx.paging.filter
import com.kakao.mmoa.data.model.RoomModel
import kotlinx.coroutines.CoroutineScope

fun RoomListViewModel.deleteRoomItemCoroutine(room: RoomModel): suspend CoroutineScope.() -> Unit = {
    deleteRoomItem(repository, room).let {
        postResponse(it,
            onSuccess = {
                // Drop the deleted room from the current paging data
                (pagingData as MutableLiveData).postValue(
                    pagingData.value?.filter { it.roomModel?.roomSid != room.roomSid }
                )
            }
        )
    }
}
