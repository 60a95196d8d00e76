/*
 * Stores the chosen emoji on the current user and sends it to the server. A failure is routed into
 * the view model's error or exception LiveData.
 */
package app.voicechat.room

import app.chatroom.emoji.EmojiReactionAdapter
import app.mvvm.Result

internal suspend fun VoiceChatRoomViewModel.reactionCoroutine(
    reaction: EmojiReactionAdapter.EmojiType
) {
    // With no current user, nothing is recorded or sent.
    val currentUser = this.currentUser ?: return

    // The local reaction is set before the request and is not rolled back if the request fails.
    currentUser.reaction = reaction.emoji

    val result = repository.apiCall {
        ReactionRequestCoroutine(repository, currentUser.uid, currentUser.profileSid, reaction.emoji)()
    }

    when (result) {
        is Result.GenericError -> errorLiveData.value = result.error
        is Result.NetworkError -> exceptionLiveData.value = result.exception
        is Result.Success -> Unit
    }
}
