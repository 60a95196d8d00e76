/*
 * Adds a refreshing LiveData to the recycler view model; onLoadMore only sets it to true without
 * calling the base method, and must run on the main thread.
 */
package app.voicechat.room

import androidx.lifecycle.MutableLiveData
import app.ui.base.recycler.CommonRecyclerRepository
import app.ui.base.recycler.CommonRecyclerViewModel

abstract class RefreshableViewModel<Repository : CommonRecyclerRepository<Param, Value>, Value, Param>(
    repository: Repository
) : CommonRecyclerViewModel<Repository, Value, Param>(repository) {

    val refreshing = MutableLiveData<Boolean>()

    override fun onLoadMore() {
        refreshing.value = true
    }
}
