/*
 * Sends a refusal of a speaker invitation. On success, muteState becomes the pair (true, false).
 */
package app.voicechat.room

internal suspend fun VoiceChatRoomViewModel.rejectInviteCoroutine() {
    postResponse(
        repository.apiCall { RejectInviteSpeakerCoroutine(repository)() },
        onSuccess = { muteState.value = true to false }
    )
}
