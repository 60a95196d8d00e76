package app.voicechat.room

/**
 * 선택된 사용자들을 모더레이터로 지정하는 코루틴 블록.
 *
 * Fragment 는 선택된 ID 배열과 성공 시 수행할 [onDone] 콜백만 넘기면 된다 —
 * [SetAudienceCoroutine] 과 동일한 DI 패턴.
 */
internal class SetModeratorCoroutine(
    private val viewModel: VoiceChatRoomViewModel,
    private val moderatorIds: Array<Int?>,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        // The cast throws ClassCastException if the view model's repository is not a
        // VoiceChatRoomRepository.
        val repo = viewModel.repository
        val result = repo.apiCall { MakeModeratorCoroutine(repo, moderatorIds)() }
        // onDone is handed over only as the success callback, never invoked directly here.
        viewModel.postResponse(
            result,
            onSuccess = {
                onDone()
            }
        )
    }
}
