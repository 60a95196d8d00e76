/*
 * Sends the current user's raise-hand state for a room. A null room id throws before any request
 * is made.
 */
package app.chatroom.raisehand

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.RoomRaisingHandRequestBody
import com.kakao.mmoa.retrofit.service.RoomService

suspend fun raisingHandCoroutine(
        roomId: String?,
        isRaisingHand: Boolean
) {
    val roomService = RetrofitClients.retrofit.create(RoomService::class.java)

    // The room id goes in as a path or query argument and the state in the request body.
    roomService.raisingHand(
            roomId!!, RoomRaisingHandRequestBody(isRaisingHand))
}
