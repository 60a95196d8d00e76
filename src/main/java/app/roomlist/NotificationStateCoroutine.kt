/*
 * Builds a coroutine body that fetches the notification state, posts a non-null success value,
 * reports a generic error, and ignores any other result.
 */
package app.roomlist

import app.mvvm.Result
import kotlinx.coroutines.CoroutineScope

fun RoomListViewModel.notificationStateCoroutine(): suspend CoroutineScope.() -> Unit = {
    repository.getNotificationState().let {
        when (it) {
            is Result.Success -> it.value?.let {
                notificationState.postValue(it)
            }
            is Result.GenericError -> errorLiveData.setValue(it.error)
            else -> {}
        }
    }
}
