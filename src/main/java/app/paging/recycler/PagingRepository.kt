/*
 * Base for a page loader: loadPage fetches one page for a nullable param, and canLoadMore reports
 * whether more remain. Mutable fields track loading, the accumulated items and emptiness, which
 * starts out true.
 */
package app.paging.recycler

import app.mvvm.BaseRepository
import app.mvvm.Result as RepositoryResult
import com.kakao.mmoa.data.model.PagingModel

abstract class PagingRepository<Result : PagingModel<Value, Param>, Param, Value> : BaseRepository() {
    abstract fun canLoadMore(): Boolean

    abstract suspend fun loadPage(param: Param?): RepositoryResult<Result>

    var isLoading = false
    var emptyResponse = true
    open fun isEmptyResponse(): Boolean {
        return emptyResponse
    }

    var items: MutableList<Value> = mutableListOf()
}
