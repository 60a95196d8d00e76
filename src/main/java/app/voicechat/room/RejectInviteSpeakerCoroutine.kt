/*
 * Sends one request that declines a speaker invite for the repository's current room, reusing the
 * raise-hand body that carries only the room ID.
 */
package app.voicechat.room

import com.kakao.mmoa.data.request.RoomRaiseHandRequestBody
import com.kakao.mmoa.retrofit.service.RoomService
import app.token.RetrofitClients

/**
 * 스피커 초대 거절 요청을 보내는 코루틴 블록.
 */
internal class RejectInviteSpeakerCoroutine(
    private val repository: VoiceChatRoomRepository
) {
    suspend operator fun invoke() {
        val service = RetrofitClients.defaultRetrofit.create(RoomService::class.java)
        val requestBody = RoomRaiseHandRequestBody(
            repository.roomId
        )
        service.rejectInviteSpeaker(requestBody)
    }
}
