/*
 * Exposes the repository's pages as LiveData. On each invalidation a Pager builds a new
 * PagingRecyclerDataSource from the repository and errorLiveData, loading 30 items per page and
 * prefetching when 1 item remains. The flow is cached in viewModelScope, so new observers reuse
 * loaded pages for as long as the view model lives. refreshing is a separate signal that the
 * layout turns into the progress display, and isRepositoryEmpty decides how the layout handles
 * errors.
 */
package app.paging.recycler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.PagingModel

abstract class PagingViewModel<Repository : PagingRepository<Result, Param, Value>, Result : PagingModel<Value, Param>, Param : Any, Value : Any>(
        repository: Repository
) : BaseViewModel<Repository>(repository) {


    val pagingData: LiveData<PagingData<Value>> = Pager(
            config = PagingConfig(
                    pageSize = 30,
                    prefetchDistance = 1
            ),
            pagingSourceFactory = { PagingRecyclerDataSource(repository, errorLiveData) }
    )

            .flow
            .cachedIn(viewModelScope)
            .asLiveData()
    val refreshing: MutableLiveData<Boolean> = MutableLiveData()

    abstract fun refresh()

    open fun isRepositoryEmpty(): Boolean {
        return repository.isEmptyResponse()
    }
}
