/*
 * Stores the resumed value, sets the label's sign bit, then loads the repository's current room
 * and returns that load result.
 */
package app.voicechat.room

/** Continuation of VoiceChatRoomRepository.fetch. */
class RepositoryFetchContinuation(
    private val repository: VoiceChatRoomRepository
) {
    private var result: Any? = null
    private var label: Int = 0
    private var savedState: Any? = null

    suspend fun invokeSuspend(value: Any?): Any? {
        result = value
        label = label or Int.MIN_VALUE
        val res = repository.load(repository.roomId)
        return res
    }
}
