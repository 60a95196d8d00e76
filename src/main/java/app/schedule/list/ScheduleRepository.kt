/*
 * Loads scheduled rooms page by page from the rooms service and flattens each page into section
 * and item rows grouped by relative date. Besides returning each page, it keeps its own cumulative
 * items list, reset on the first page, which FindHeaderFunction reads to place headers. It also
 * wraps the notification service calls that post and delete a scheduled-room notification.
 */
package app.schedule.list

import app.paging.recycler.PagingRepository
import app.schedule.list.ScheduleItem.ScheduleItemType
import app.sticker.download.formatRelative
import app.token.RetrofitClients
import app.lantaren.LantaRenHolder
import com.kakao.mmoa.data.model.BaseSchedulesPagingModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.model.RoomsModel
import com.kakao.mmoa.data.request.NotificationScheduledRoomRequest
import com.kakao.mmoa.retrofit.service.NotificationService
import com.kakao.mmoa.retrofit.service.RoomsService

open class ScheduleRepository : PagingRepository<BaseSchedulesPagingModel, String, ScheduleItem>() {
    override suspend fun loadPage(pivot: String?) = apiCall {
        // A null pivot means the first page, so the accumulated items start over.
        if (pivot == null) {
            items.clear()
        }
        val roomsModel = fetchRooms(pivot)
        val rooms = roomsModel.rooms
        // mutableMapOf keeps insertion order, so sections follow the order the server returned
        // rooms; e.g. rooms A today, B tomorrow, C today become [today, A, C, tomorrow, B].
        // Grouping covers only this page.
        val sectionedMap = mutableMapOf<String, MutableList<RoomModel>>()
        for (room in rooms) {
            val dateString = room.scheduledAt.formatRelative()
            if (sectionedMap.containsKey(dateString)) {
                sectionedMap[dateString]?.add(room)
            } else {
                val roomList = mutableListOf<RoomModel>()
                roomList.add(room)
                sectionedMap[dateString] = roomList
            }
        }
        val list = mutableListOf<ScheduleItem>()
        for ((key, value) in sectionedMap) {
            val sectionItem = ScheduleItem(null, key, ScheduleItemType.SECTION)
            list.add(sectionItem)
            val roomList = mutableListOf<ScheduleItem>()
            for (room in value) {
                roomList.add(ScheduleItem(room, null, ScheduleItemType.ITEM))
            }
            list.addAll(roomList)
        }

        // items receives copies with deep-copied models, while the returned page holds the
        // original models.
        for (item: ScheduleItem in list) {
            items.add(item.copy(model = item.model?.deepCopy(false)))
        }

        // The response's pivot becomes the key for the next page.
        BaseSchedulesPagingModel(list, roomsModel.pivot)
    }


    override fun canLoadMore(): Boolean {
        return true
    }

    open suspend fun fetchRooms(after: String?): RoomsModel {
        // The current room sid is null when LantaRenHolder holds no service, and it is sent along
        // with the paging cursor.
        val currentRoomSid: String? = LantaRenHolder.service?.currentRoomSid
        return RetrofitClients.defaultRetrofit.create(RoomsService::class.java).getScheduled(currentRoomSid, after)
    }

    suspend fun deleteNotify(roomId: String?) =
        RetrofitClients.defaultRetrofit.create(NotificationService::class.java).deleteNotificationScheduledRoom(roomId)

    suspend fun notify(roomSid: String?) =
        RetrofitClients.defaultRetrofit.create(NotificationService::class.java).postNotificationScheduledRoom(NotificationScheduledRoomRequest(roomSid))
}
