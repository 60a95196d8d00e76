package app.voicechat.room

suspend fun VoiceChatRoomViewModel.acceptInviteSpeakerCoroutine() {
    // Any repository other than ChatRoomRepository makes this cast throw.
    val chatRoomRepository = repository as ChatRoomRepository
    val result = chatRoomRepository.apiCall(
        AcceptInviteSpeakerContinuation(chatRoomRepository)
    )
    // 스피커 초대 수락 후 mute 상태를 false로 변경
    postResponse(result, onSuccess = {
        muteState.value = Pair(false, false)
    })
}
