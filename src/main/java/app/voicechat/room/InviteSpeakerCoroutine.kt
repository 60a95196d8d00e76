/*
 * Asks the server to let the listed profile ids speak in the repository's current room. It sends
 * the request through a RoomService created for this one call.
 */
package app.voicechat.room

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.RoomRequestBody
import com.kakao.mmoa.retrofit.service.RoomService

internal suspend fun VoiceChatRoomRepository.inviteSpeakerCoroutine(ids: Array<Int>) {
    val roomService: RoomService = RetrofitClients.defaultRetrofit.create(RoomService::class.java)

    // roomId is passed as it stands, with no null check, unlike the leave call.
    roomService.inviteSpeaker(RoomRequestBody(roomId, ids))
}
