/*
 * Accepts a speaker invitation for the repository's current room by sending a raise-hand request
 * body built from that room id.
 */
package app.voicechat.room

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.RoomRaiseHandRequestBody
import com.kakao.mmoa.retrofit.service.RoomService

class AcceptInviteSpeakerContinuation(private val repository: VoiceChatRoomRepository) {
    suspend fun run() {
        val service = RetrofitClients.defaultRetrofit.create(RoomService::class.java)
        var body = RoomRaiseHandRequestBody(repository.roomId)
        service.acceptInviteSpeaker(body)
    }
}
