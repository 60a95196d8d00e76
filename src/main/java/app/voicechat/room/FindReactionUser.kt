/*
 * Looks through the repository's user lists in order. It marks the first user with the given uid
 * as reacting, with the given reaction, and republishes the collected users. If no list contains
 * the uid, nothing is published.
 */
package app.voicechat.room

import com.kakao.mmoa.data.model.ChatRoomModel

internal class FindReactionUser(
    private val viewModel: VoiceChatRoomViewModel,
    private val uid: Int,
    private val reaction: String
) {
    suspend fun invoke() {
        viewModel.repository.userLists.forEach {
            val reactionUser = it.list.find { user -> user.uid == uid }
            if (reactionUser != null) {
                reactionUser.reaction = reaction
                reactionUser.isReaction = true
                viewModel.userList.value =
                    viewModel.repository.collectUsers()
                // Stops after the first match, so a uid listed in several lists is updated only
                // once.
                return
            }
        }
    }
}
