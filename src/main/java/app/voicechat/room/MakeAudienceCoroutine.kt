package app.voicechat.room

import com.kakao.mmoa.data.request.RoomRequestBody
import com.kakao.mmoa.retrofit.service.RoomService
import app.token.RetrofitClients

/**
 * 선택된 사용자들을 청중으로 지정하는 요청을 보내는 코루틴 블록.
 */
internal class MakeAudienceCoroutine(
    private val repository: VoiceChatRoomRepository,
    private val audienceIds: Array<Int?>
) {
    suspend operator fun invoke() {
        val service = RetrofitClients.defaultRetrofit.create(RoomService::class.java)
        // Entries of audienceIds, nulls included, go into the body unfiltered.
        val requestBody = RoomRequestBody(
            repository.roomId,
            audienceIds
        )
        // The response is discarded; exceptions propagate to the caller.
        service.makeAudience(requestBody)
    }
}
