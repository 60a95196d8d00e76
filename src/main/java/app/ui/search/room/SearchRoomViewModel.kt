/*
 * Room-search paging view model backed by a new SearchRoomRepository. Its refresh override does
 * nothing.
 */
package app.ui.search.room

import app.paging.recycler.PagingViewModel
import app.roomlist.RoomListItemModel
import com.kakao.mmoa.data.model.RoomListPagingModel

class SearchRoomViewModel : PagingViewModel<
        SearchRoomRepository,
        RoomListPagingModel,
        String, RoomListItemModel
        >(
    SearchRoomRepository()
)
{
    override fun refresh() {

    }
}
