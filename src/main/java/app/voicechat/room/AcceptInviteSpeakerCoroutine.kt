package app.voicechat.room

suspend fun VoiceChatRoomViewModel.acceptInviteSpeakerCoroutine() {
    val chatRoomRepository = repository
    val result = chatRoomRepository.apiCall {
        AcceptInviteSpeakerContinuation(chatRoomRepository).run()
    }
    // 스피커 초대 수락 후 mute 상태를 false로 변경
    postResponse(result, onSuccess = {
        muteState.value = Pair(false, false)
    })
}
