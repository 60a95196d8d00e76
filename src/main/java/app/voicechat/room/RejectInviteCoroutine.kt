package app.voicechat.room

internal suspend fun VoiceChatRoomViewModel.rejectInviteCoroutine() {
    // Success posts true to false, while raise hand posts true to true.
    postResponse(
        (repository as VoiceChatRoomRepository).rejectInviteSpeaker(),
        onSuccess = { _roleChanged.k(true to false) }
    )
}
