package app.paging.recycler

import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.data.model.PagingModel
import a1.q.e0
import a1.u.n1_2
import a1.u.o1

open class PagingRecyclerDataSource<
    Result : PagingModel<Value, Param>,
    Repository : PagingRepository<Result, Param, Value>,
    Param : Any,
    Value : Any
>(
    val repository: Repository,
    val failureLiveData: e0<ErrorModel>
) : n1_2<Param, Value>() {

    private suspend fun loadSuspend(params: a<Param>): b<Param, Value> {
        // An a.c request passes a null key to loadPage, and only these requests update
        // emptyResponse.
        val nextParam = if (params is a.c) {
            null
        } else {
            params.a()
        }

        return when (val result = repository.loadPage(nextParam)) {
            is app.mvvm.Result.Success -> {
                // isLoading is set in every branch, errors included, so it marks that a load has
                // finished.
                repository.isLoading = true
                // A pivot equal to the requested key ends paging. Example: requesting key 20 and
                // getting pivot 20 gives a null next key.
                val pivot = if (nextParam != result.value.pivot) result.value.pivot else null
                val value = result.value.list
                if (params is a.c) {
                    repository.emptyResponse = value.isEmpty()
                }
                // canLoadMore() returning false also ends paging.
                val next = if (repository.canLoadMore()) pivot else null
                b.b_2(value, null, next, Int.MIN_VALUE, Int.MIN_VALUE)

            }
            is app.mvvm.Result.GenericError -> {
                repository.isLoading = true
                // Only generic errors are posted to failureLiveData. Network errors are just
                // returned.
                failureLiveData.k(result.error)
                b.a(Throwable(result.error.message))
            }
            is app.mvvm.Result.NetworkError -> {
                repository.isLoading = true
                b.a(result.exception)
            }
        }
    }


    override fun c(state: o1<Param, Value>): Param? {
        return state.b?.let { state.a(it)?.c }
    }
    override fun b(): Boolean {
        return true
    }


    override suspend fun d(params: a<Param>) = loadSuspend(params)
}
