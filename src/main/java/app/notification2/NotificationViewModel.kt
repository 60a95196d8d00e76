/*
 * Holds the notification list for a recycler screen backed by NotificationRepository, and can mark
 * every loaded item as read locally. markAllAsRead builds from the repository's cached list rather
 * than from the displayed LiveData value.
 */
package app.notification2

import androidx.lifecycle.MutableLiveData
import app.ui.base.recycler.CommonRecyclerViewModel
import com.kakao.mmoa.data.model.NotificationModel

class NotificationViewModel : CommonRecyclerViewModel<NotificationRepository, NotificationModel, String?>(
    NotificationRepository()
) {
    fun markAllAsRead() {
        val notifications = (repository as NotificationRepository).notifications
        val newList: MutableList<NotificationModel> = ArrayList(notifications.size)
        for (notification in notifications) {
            var newNotification = notification
            // Already-marked items are reused as they are. Others are replaced by copies with
            // isMarked set. The repository's cached list itself is left unchanged.
            if (!notification.isMarked) {
                newNotification = notification.copy(isMarked = true)
            }
            newList.add(newNotification)
        }
        (items as MutableLiveData<List<NotificationModel>>).postValue(newList)
    }

    override fun onItemsLoaded(result: List<NotificationModel>) {}
}
