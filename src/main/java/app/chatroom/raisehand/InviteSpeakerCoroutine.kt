/*
 * Sends a request to invite the given profiles as speakers in a room, using a fresh Retrofit
 * service built for each call.
 */
package app.chatroom.raisehand

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.RoomRequestBody
import com.kakao.mmoa.retrofit.service.RoomService

suspend fun inviteSpeakerCoroutine(
        roomId: String?,
        profileIds: Array<Int>
) {
    val roomService = RetrofitClients.retrofit.create(RoomService::class.java)

    roomService.inviteSpeaker(RoomRequestBody(roomId, profileIds))
}
