/*
 * Deletes one notification on the server, then removes it from the view model's displayed list.
 * The request runs inside the repository's apiCall wrapper. Its result goes to the view model's
 * postResponse along with a block that rebuilds the list without the matching id.
 */
package app.notification2

import androidx.lifecycle.MutableLiveData
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.NotificationModel
import com.kakao.mmoa.data.request.NotificationDeleteRequest
import com.kakao.mmoa.retrofit.service.NotificationService

internal class DeleteNotificationViewModelAction(
    private val viewModel: NotificationViewModel,
    private val notificationId: String
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository as NotificationRepository
        val id = notificationId
        val result = repository.apiCall {
            val notificationService = RetrofitClients.defaultRetrofit.create(
                NotificationService::class.java
            )
            notificationService.deleteNotification(NotificationDeleteRequest(id))
        }
        viewModel.postResponse(result) {
            val items = (viewModel.items as MutableLiveData<List<NotificationModel>?>).value
            // A null list means nothing has been loaded yet, so nothing is posted.
            if (items != null) {
                val notifications: MutableList<NotificationModel> = ArrayList()
                for (notificationModel in items) {
                    // Every entry whose id equals the deleted id is dropped, duplicates included.
                    // postValue is used so the update can be issued from any thread.
                    if (notificationModel.id != notificationId) {
                        notifications.add(notificationModel)
                    }
                }
                (viewModel.items as MutableLiveData<List<NotificationModel>?>).postValue(notifications)
            }
        }
    }
}
