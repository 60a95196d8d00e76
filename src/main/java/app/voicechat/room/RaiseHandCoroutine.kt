/*
 * Sends a raise-hand request through the repository. On success, muteState becomes the pair (true,
 * true).
 */
package app.voicechat.room

internal suspend fun VoiceChatRoomViewModel.raiseHandCoroutine() {
    postResponse(
        repository.apiCall { repository.raiseHandRequestCoroutine() },
        onSuccess = { muteState.value = true to true }
    )
}
