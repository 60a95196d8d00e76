/*
 * Starts a scheduled room and posts the server's answer to updatedRoomLiveData. It leaves the
 * repository's cached room unchanged.
 */
package h.a.a.a.schedule.detail

class StartScheduleViewModelCoroutine(
    private val viewModel: ScheduleDetailViewModel,
    private val roomSid: String?
) {
    suspend operator fun invoke() {
        val response =
            viewModel.repository.apiCall { StartScheduleRepositoryCall(roomSid).invoke() }
        viewModel.postResponse(response) {
            viewModel.updatedRoomLiveData.postValue(it)
        }
    }
}
