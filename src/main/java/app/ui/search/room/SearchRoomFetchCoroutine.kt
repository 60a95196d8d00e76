/*
 * Fetches one page of room search results for the repository's keyword at the given cursor, and
 * wraps each returned room as a ROOM list item.
 */
package app.ui.search.room

import app.roomlist.RoomListItemModel
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RoomListPagingModel
import com.kakao.mmoa.retrofit.service.SearchService

class SearchRoomFetchCoroutine(private val repository: SearchRoomRepository,
                               private val cursor: String?) {

    suspend fun run(): RoomListPagingModel {

        val keyword = repository.keyword?.trim()
        // A null or whitespace-only keyword becomes empty after trim, so an empty page is returned
        // without any network call.
        if (keyword.isNullOrEmpty()) {
            return RoomListPagingModel()
        }

        val service = RetrofitClients.instance.create(SearchService::class.java)
        var item = service.getSearchRoom(repository.keyword, cursor)

        val roomItemList = ArrayList<RoomListItemModel>()
        if (item.rooms.isNotEmpty())
        {
            val roomEntryItemList = item.rooms.map {
                RoomListItemModel(RoomListItemModel.ItemType.ROOM, it)
            }
            roomItemList.addAll(roomEntryItemList)
        }

        return RoomListPagingModel(roomItemList)
    }
}
