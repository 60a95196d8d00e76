/*
 * Asks the server to quiet the listed profile ids in the repository's current room, using
 * RoomService's keepQuite request.
 */
package app.voicechat.room

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.RoomRequestBody
import com.kakao.mmoa.retrofit.service.RoomService

internal suspend fun VoiceChatRoomRepository.keepQuietCoroutine(ids: Array<Int>) {
    val roomService: RoomService = RetrofitClients.defaultRetrofit.create(RoomService::class.java)

    roomService.keepQuite(RoomRequestBody(roomId, ids))
}
