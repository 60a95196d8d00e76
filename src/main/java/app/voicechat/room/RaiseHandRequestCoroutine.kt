/*
 * Sends a raise-hand request for the repository's current room through a RoomService created for
 * this call.
 */
package app.voicechat.room

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.RoomRaiseHandRequestBody
import com.kakao.mmoa.retrofit.service.RoomService

internal suspend fun VoiceChatRoomRepository.raiseHandRequestCoroutine() {
    val roomService: RoomService = RetrofitClients.defaultRetrofit.create(RoomService::class.java)

    roomService.raiseHand(RoomRaiseHandRequestBody(roomId))
}
