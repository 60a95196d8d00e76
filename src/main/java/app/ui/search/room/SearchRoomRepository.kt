package app.ui.search.room

import app.paging.recycler.PagingRepository

class SearchRoomRepository : PagingRepository() {

    override fun canLoadMore() = true

    override suspend fun loadPage(cursor: Any?) = apiCall {

        // The cursor must be a String or null, or the cast throws.
        SearchRoomFetchCoroutine(this, cursor as String?).run()

    }

    var keyword : String? = null

}
