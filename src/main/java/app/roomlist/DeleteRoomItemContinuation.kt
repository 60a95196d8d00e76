/*
 * Asks the server to delete a room recommendation inside the repository's apiCall wrapper, then
 * drops the first local list item whose room model equals the given one.
 */
package app.roomlist

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.retrofit.service.RoomsService

suspend fun deleteRoomItem(repository: RoomListRepository, roomModel: RoomModel) =
    repository.apiCall {
        val roomsService = RetrofitClients.instance.retrofit.create(RoomsService::class.java)
        // roomSid must be non-null; the !! throws here, before the local list is touched.
        roomsService.deleteRecommendation(roomModel.roomSid!!)
        repository.items.firstOrNull { it.roomModel == roomModel }?.let { roomListItemModel ->
            repository.items.remove(roomListItemModel)
        }
    }
