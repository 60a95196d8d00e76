/*
 * Loads the whole notification history in one request and keeps a copy in a public list that the
 * view model reads. Paging is ignored: each page request refetches everything, whatever its key.
 */
package app.notification2

import app.token.RetrofitClients
import app.ui.base.recycler.CommonRecyclerRepository
import com.kakao.mmoa.data.model.NotificationModel
import com.kakao.mmoa.retrofit.service.NotificationService

class NotificationRepository : CommonRecyclerRepository<String?, NotificationModel>() {
    suspend fun fetchNotifications(): List<NotificationModel> {
        // The list is cleared before the request, so if the call throws, the list is left empty.
        notifications.clear()
        val service =
            RetrofitClients.defaultRetrofit.create(NotificationService::class.java)
        val result = service.getNotificationList()
        val notifications = result.history
        this.notifications.addAll(notifications)
        return notifications
    }

    val notifications: MutableList<NotificationModel> = mutableListOf()
    override suspend fun fetchPage(param: String?): List<NotificationModel> {
        return fetchNotifications()
    }
}
