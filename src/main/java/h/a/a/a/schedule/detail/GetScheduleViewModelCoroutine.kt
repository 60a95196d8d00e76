/*
 * Loads a schedule's detail for ScheduleDetailViewModel. It wraps the fetch in the repository's
 * apiCall and publishes the room on roomLiveData.
 */
package h.a.a.a.schedule.detail

class GetScheduleViewModelCoroutine(
    private val viewModel: ScheduleDetailViewModel,
    private val roomSid: String?
) {
    suspend operator fun invoke() {
        val response = viewModel.repository.run {
            apiCall {
                // this is the repository from run, so the fetched room is cached in the same
                // repository the view model owns.
                GetScheduleRepositoryCall(
                    this,
                    roomSid
                ).invoke()
            }
        }
        viewModel.postResponse(response) {
            viewModel.roomLiveData.postValue(it)
        }
    }
}
