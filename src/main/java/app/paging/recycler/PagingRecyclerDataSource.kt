/*
 * Paging source that fetches each page from the repository and maps its Result into a Paging
 * LoadResult. Every outcome sets repository.isLoading to true, and a generic error is also posted
 * to failureLiveData. Pages only extend forward: the previous key is always null, and the next key
 * comes from the pivot the repository returns.
 */
package app.paging.recycler

import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.data.model.PagingModel
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState

open class PagingRecyclerDataSource<
    Result : PagingModel<Value, Param>,
    Repository : PagingRepository<Result, Param, Value>,
    Param : Any,
    Value : Any
>(
    val repository: Repository,
    val failureLiveData: MutableLiveData<ErrorModel>
) : PagingSource<Param, Value>() {

    private suspend fun loadSuspend(params: LoadParams<Param>): LoadResult<Param, Value> {
        // A refresh request passes a null key to loadPage, and only these requests update
        // emptyResponse.
        val nextParam = if (params is LoadParams.Refresh) {
            null
        } else {
            params.key
        }

        return when (val result = repository.loadPage(nextParam)) {
            is app.mvvm.Result.Success -> {
                repository.isLoading = true
                // Getting back the same pivot that was requested ends paging. Asking with key 20
                // and receiving pivot 20 gives null, while a refresh (null key) that receives
                // pivot 20 gives 20 as the next key.
                val pivot = if (nextParam != result.value.pivot) result.value.pivot else null
                val value = result.value.list
                if (params is LoadParams.Refresh) {
                    repository.emptyResponse = value.isEmpty()
                }
                // canLoadMore can also end paging; Int.MIN_VALUE marks the item counts before and
                // after this page as undefined for Paging.
                val next = if (repository.canLoadMore()) pivot else null
                LoadResult.Page(value, null, next, Int.MIN_VALUE, Int.MIN_VALUE)

            }
            is app.mvvm.Result.GenericError -> {
                repository.isLoading = true
                // postValue may be called from any thread, unlike setValue.
                failureLiveData.postValue(result.error)
                LoadResult.Error(Throwable(result.error.message))
            }
            is app.mvvm.Result.NetworkError -> {
                repository.isLoading = true
                LoadResult.Error(result.exception)
            }
        }
    }


    override fun getRefreshKey(state: PagingState<Param, Value>): Param? {
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey }
    }
    // Lets consecutive loads reuse the same key without Paging rejecting it.
    override val keyReuseSupported: Boolean
        get() = true


    override suspend fun load(params: LoadParams<Param>) = loadSuspend(params)
}
