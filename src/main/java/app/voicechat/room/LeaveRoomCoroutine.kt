/*
 * Tells the server that the user is leaving the repository's current room.
 */
package app.voicechat.room

import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.RoomService

internal suspend fun VoiceChatRoomRepository.leaveRoomCoroutine() {
    val roomService: RoomService = RetrofitClients.defaultRetrofit.create(RoomService::class.java)

    // If roomId is null, the assertion throws before any request goes out.
    roomService.leaveRoomSuspend(roomId!!)
}
