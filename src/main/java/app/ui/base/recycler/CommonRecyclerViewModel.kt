/*
 * Holds list state for CommonRecyclerLayout: fetch posts loading, runs one repository load in
 * viewModelScope and posts the outcome to exactly one of items, exception or errorModel. The last
 * parameter is kept so refresh and retry repeat the same request. Subclasses see each successful
 * page through onItemsLoaded and may override onLoadMore, refresh and shouldShowLoading.
 */
package app.ui.base.recycler

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.shared.core.base.logging.Logger
import app.mvvm.BaseViewModel
import app.mvvm.Result
import com.kakao.mmoa.data.model.ErrorModel
import kotlinx.coroutines.launch

/**
 * <p>
 * 기본 리스트 ViewModel.
 *
 */
abstract class  CommonRecyclerViewModel<out Repository : CommonRecyclerRepository<Param, Value>, Value, Param>(repository: Repository) : BaseViewModel<Repository>(repository) {

    var lastParam: Param? = null

    val items = MutableLiveData<List<Value>>()
    val loading = MutableLiveData<Boolean>()
    val errorModel = MutableLiveData<ErrorModel>()
    val exception = MutableLiveData<Exception>()

    protected abstract fun onItemsLoaded(items: List<Value>)

    open fun onLoadMore(){

    }
    /**
     * Routes a Result to callbacks and the base class's exceptionLiveData and errorLiveData, not
     * to this class's exception and errorModel; generic errors are dropped when marked HANDLED or
     * when onGenericError returns true.
     */
    override fun <T> postResponse(response: Result<T>,
                                        onError: ((Exception) -> Unit)?,
                                        onGenericError: ((code: Int, error: ErrorModel) -> Boolean)?,
                                        onSuccess: ((result: T) -> Unit)?) {
        when (response) {
            is Result.NetworkError -> {
                Logger.log("NetworkError : ${response.exception}")
                exceptionLiveData.postValue(response.exception)
                onError?.invoke(response.exception)
            }
            is Result.GenericError -> {
                Logger.log("GenericError : ${response.error} / ${response.error.statusCode}")
                if (response.error.statusCode != ErrorModel.Code.HANDLED) {
                    val handled = onGenericError?.invoke(response.code, response.error) ?: false
                    if (!handled) {
                        errorLiveData.postValue(response.error)
                    }
                }
            }
            is Result.Success -> {
                Logger.log("Success : ${response.value}")
                onSuccess?.invoke(response.value)
            }
        }
    }

    open fun refresh() {
        fetch(lastParam)
    }

    fun fetch(param: Param? = null) {
        // Stored before the launch, so a refresh or retry during this load reuses the new
        // parameter.
        lastParam = param
        viewModelScope.launch {
            // The default true makes the layout show its loading view; false leaves the indicator
            // unchanged.
            loading.postValue(shouldShowLoading())

            when (val response = repository.load(param)) {
                is Result.NetworkError -> {
                    exception.postValue(response.exception)
                }
                is Result.GenericError -> {
                    errorModel.postValue(response.error)
                }
                is Result.Success -> {
                    // Runs before posting, so subclass state is updated before observers receive
                    // the list.
                    onItemsLoaded(response.value)
                    items.postValue(response.value!!)
                }
            }
        }
    }

    open fun shouldShowLoading() = true
}
