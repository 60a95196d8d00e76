package app.voicechat.room

import app.common.viewmodel.ApiResult
import app.voicechat.room.reaction.ReactionPicker

internal suspend fun VoiceChatRoomViewModel.reactionCoroutine(
    reaction: ReactionPicker.Reaction
) {
    // Without a current user, nothing is sent.
    val currentUser = getCurrentUser() ?: return

    // The local reaction is set before the request and stays set whatever the result.
    currentUser.reaction = reaction.emoji

    val result = (repository as VoiceChatRoomRepository).reaction(
        uid = currentUser.uid,
        sid = currentUser.profileSid,
        reaction = reaction.emoji
    )

    when (result) {
        is ApiResult.Error -> errorLiveData.k(result.error)
        is ApiResult.Failure -> exceptionLiveData.k(result.exception)
        is ApiResult.Success -> Unit
    }
}
