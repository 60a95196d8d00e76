/*
 * Updates the speaking flag of every user in the repository's first list from the given speaking
 * uids. Any user whose flag changes is marked with isSpeakingChange. If any user in the list
 * carries that mark, the collected users are republished.
 */
package app.voicechat.room

import com.kakao.mmoa.data.model.ChatRoomModel

internal class UpdateSpeakingState(
    private val viewModel: VoiceChatRoomViewModel,
    private val uids: List<Int>
) {
    suspend fun invoke() {
        val userLists = viewModel.repository.userLists.first()

        userLists.list.forEach { user ->
            var speakerUid: Int? = null
            uids.forEach { uid ->
                if (user.viewType == ChatRoomModel.ViewType.ITEM_SPEAKER && uid == user.uid) {
                    speakerUid = uid
                    // Returning to the label only ends this lambda call, so the remaining uids are
                    // still checked; with uids [3, 7] and a speaker whose uid is 7, speakerUid
                    // becomes 7.
                    return@forEach
                }
            }
            // The flag is written only when it differs, so users whose state did not change are
            // not marked.
            if (user.isSpeaking != (speakerUid != null)) {
                user.isSpeaking = speakerUid != null
                user.isSpeakingChange = true
            }
        }

        val updateUser = userLists.list.find {
            it.isSpeakingChange
        }

        if (updateUser != null)
            viewModel.userList.value =
                viewModel.repository.collectUsers()

    }
}
