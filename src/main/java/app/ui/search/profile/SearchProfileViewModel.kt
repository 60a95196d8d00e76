package app.ui.search.profile

import app.paging.recycler.PagingRepository
import com.kakao.mmoa.data.model.SearchProfilePagingModel

class SearchProfileViewModel : PagingRepository() {
    var keyword: String? = null

    /**
     * Each page is fetched through apiCall with the current keyword and the given cursor.
     */
    override suspend fun loadPage(cursor: String): SearchProfilePagingModel {
        return apiCall {
            this.searchProfileFetchCoroutine(cursor)
        }
    }

    override val canLoadMore: Boolean
        get() = true
}
