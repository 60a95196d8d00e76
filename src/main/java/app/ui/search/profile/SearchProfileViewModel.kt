/*
 * Paging repository for profile search. keyword holds the search text, and loadPage wraps
 * searchProfileFetchCoroutine in apiCall to produce a Result.
 */
package app.ui.search.profile

import app.paging.recycler.PagingRepository
import app.mvvm.Result
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.SearchProfilePagingModel

class SearchProfileViewModel : PagingRepository<SearchProfilePagingModel, String, ProfileModel>() {
    var keyword: String? = null

    override suspend fun loadPage(cursor: String?): Result<SearchProfilePagingModel> {
        return apiCall {
            this.searchProfileFetchCoroutine(cursor)
        }
    }

    /**
     * Returns true unconditionally, whatever the last page contained.
     */
    override fun canLoadMore(): Boolean = true
}
