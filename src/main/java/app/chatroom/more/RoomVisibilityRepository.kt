/*
 * Sends a room's new visibility string to the server through a Retrofit RoomService call, wrapped
 * by apiCall.
 */
package app.chatroom.more

import app.mvvm.BaseRepository
import app.token.RetrofitClients
import com.kakao.mmoa.data.request.RoomVisibilityRequestBody
import com.kakao.mmoa.retrofit.service.RoomService

class RoomVisibilityRepository: BaseRepository() {

    suspend fun roomVisibility(roomId: String, visibility: String) = apiCall {
        // A new service proxy is created on every call.
        val service = RetrofitClients.retrofit.create(RoomService::class.java)
        service.visibility(roomId, RoomVisibilityRequestBody(visibility))
    }
}
