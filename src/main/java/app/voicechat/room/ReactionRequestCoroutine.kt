/*
 * Sends one reaction request for the repository's current room, passing the reaction type,
 * optional reaction ID and emoji text through unchanged.
 */
package app.voicechat.room

import com.kakao.mmoa.data.request.RoomReactionRequestBody
import com.kakao.mmoa.retrofit.service.RoomService
import app.token.RetrofitClients

/**
 * 이모지 반응 요청을 보내는 코루틴 블록.
 */
internal class ReactionRequestCoroutine(
    private val repository: VoiceChatRoomRepository,
    private val reactionType: Int,
    private val reactionId: String?,
    private val emojiText: String
) {
    suspend operator fun invoke() {
        val service = RetrofitClients.defaultRetrofit.create(RoomService::class.java)
        val requestBody = RoomReactionRequestBody(
            repository.roomId,
            reactionType,
            reactionId,
            emojiText
        )
        // Exceptions from the call are not caught here and reach the invoker.
        service.reaction(requestBody)
    }
}
