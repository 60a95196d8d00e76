/*
 * Shared view-model base that routes a Result to optional callbacks and to two LiveData streams
 * that the base activity observes. Network failures are posted as exceptions and generic errors as
 * error models unless suppressed. Successes reach only onSuccess.
 */
package app.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.tracking.ScreenPage
import com.kakao.mmoa.data.model.ErrorModel

open class BaseViewModel<out R : BaseRepository>(val repository: R) :
    ViewModel() {

    var state = ScreenPage.UNKNOWN
    val errorLiveData = MutableLiveData<ErrorModel>()
    val exceptionLiveData = MutableLiveData<Exception>()

    open fun <T> postResponse(
        response: Result<T>,
        onError: ((Exception) -> Unit)? = null,
        onHandled: ((Int, ErrorModel) -> Boolean)? = null,
        onSuccess: ((T) -> Unit)? = null
    ) {
        when (response) {
            is Result.NetworkError -> {
                exceptionLiveData.postValue(response.exception)
                onError?.invoke(response.exception)
            }
            is Result.GenericError -> {
                // A HANDLED status suppresses everything, including onHandled. Otherwise a null
                // onHandled counts as false, so the error is posted unless the callback returns
                // true.
                if (response.error.statusCode != ErrorModel.Code.HANDLED) {
                    val handled = onHandled?.invoke(response.code, response.error) ?: false
                    if (!handled) {
                        errorLiveData.postValue(response.error)
                    }
                }
            }
            is Result.Success -> {
                onSuccess?.invoke(response.value)
            }
        }
    }
}
