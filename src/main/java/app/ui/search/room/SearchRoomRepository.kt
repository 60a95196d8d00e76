/*
 * Paging repository for room search. It holds the current keyword and loads every page through
 * SearchRoomFetchCoroutine inside apiCall, and canLoadMore is always true.
 */
package app.ui.search.room

import app.paging.recycler.PagingRepository
import app.roomlist.RoomListItemModel
import com.kakao.mmoa.data.model.RoomListPagingModel

class SearchRoomRepository : PagingRepository<RoomListPagingModel, String, RoomListItemModel>() {

    override fun canLoadMore() = true

    override suspend fun loadPage(cursor: String?) = apiCall {

        SearchRoomFetchCoroutine(this, cursor as String?).run()

    }

    var keyword : String? = null

}
