package app.voicechat.room

/**
 * 손들기를 취소하고, 성공하면 [VoiceChatRoomViewModel.muteState] 를 (true, false) 로 갱신하는 코루틴 블록.
 */
internal class UnraiseHandCoroutine(
    private val viewModel: VoiceChatRoomViewModel
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository
        val result = repo.apiCall { UnraiseHandContinuation(repo)() }
        // When the result is not a success, muteState is left as it was.
        viewModel.postResponse(
            result,
            onSuccess = {
                viewModel.muteState.value = true to false
            }
        )
    }
}
