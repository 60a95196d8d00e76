/*
 * Deletes the repository's current room through the room service; a null room id throws before any
 * request is sent.
 */
package app.voicechat.room

import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.RoomService

class DeleteRoomContinuation(private val repository: VoiceChatRoomRepository) {
    suspend fun run() {
        val service = RetrofitClients.defaultRetrofit.create(RoomService::class.java)
        val roomId = repository.roomId
        service.deleteRoom(roomId!!)
    }
}
