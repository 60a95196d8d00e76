/*
 * Paging source for follow lists: subclasses supply fetchPage, and loadPage appends each fetched
 * page to the shared items list.
 */
package app.follow

import app.mvvm.Result
import app.paging.recycler.PagingRepository
import com.kakao.mmoa.data.model.FollowPagingModel
import com.kakao.mmoa.data.model.ProfileModel

abstract class FollowRepository : PagingRepository<FollowPagingModel, String, ProfileModel>() {

    override fun canLoadMore(): Boolean = true

    override suspend fun loadPage(param: String?): Result<FollowPagingModel> {
        return apiCall {
            val page = fetchPage(param)

            // A null param marks the first page, so earlier items are cleared before appending.
            // Later pages accumulate in order.
            if (param == null) {
                items.clear()
            }

            items.addAll(page.list)
            page
        }
    }

    var lastQuery: String? = null

    /**
     * API 호출하는 곳
     */
    abstract suspend fun fetchPage(query: String?): FollowPagingModel

}
