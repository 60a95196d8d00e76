/*
 * Base repository for list pages: load wraps the subclass's fetchPage in apiCall and records
 * whether the last successful page was empty.
 */
package app.ui.base.recycler

import app.mvvm.BaseRepository
import app.mvvm.Result

/**
 * <p>
 * 기본 리스트 Repository.
 *
 */
abstract class CommonRecyclerRepository<Param, Value> : BaseRepository() {

    internal var isEmptyResult: Boolean = true

    suspend fun load(param: Param?) = apiCall { fetchPage(param) }.also {
        if (it is Result.Success) {
            isEmptyResult = it.value.isEmpty()
        }
    }

    protected abstract suspend fun fetchPage(param: Param?): List<Value>
}
