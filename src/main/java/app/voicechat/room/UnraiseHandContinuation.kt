/*
 * Sends an unraise-hand request for the room whose id the repository holds, using a Retrofit
 * service that is created again on every invocation.
 */
package app.voicechat.room

import com.kakao.mmoa.data.request.RoomRaiseHandRequestBody
import com.kakao.mmoa.retrofit.service.RoomService
import app.token.RetrofitClients

class UnraiseHandContinuation(private val repository: VoiceChatRoomRepository) {

    suspend operator fun invoke() {
        val service = RetrofitClients.defaultRetrofit.create(RoomService::class.java)
        service.unraiseHand(RoomRaiseHandRequestBody(repository.roomId))
    }
}
