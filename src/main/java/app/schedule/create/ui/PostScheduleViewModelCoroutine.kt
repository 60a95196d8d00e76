/*
 * Sends a new schedule through the create screen's repository and hands the response to the view
 * model. Inside apiCall, postScheduleCoroutine gets the name, description, participants and time
 * as given. On the success path, postResponse's block posts the returned room to postedRoom.
 */
package app.schedule.create.ui

class PostScheduleViewModelCoroutine(
    private val viewModel: ScheduleCreateViewModel,
    private val scheduleName: String?,
    private val scheduleDescription: String?,
    private val participantSids: Array<String>?,
    private val scheduleTime: String?
) {
    suspend operator fun invoke() {
        // run makes the repository the receiver, so both apiCall and postScheduleCoroutine are
        // resolved on that repository instance.
        val response = viewModel.repository.run {
            apiCall {
                postScheduleCoroutine(
                    scheduleName,
                    scheduleDescription,
                    participantSids,
                    scheduleTime
                )
            }
        }
        // postValue, unlike setValue, may be called off the main thread; observers still receive
        // the room on the main thread.
        viewModel.postResponse(response) {
            viewModel.postedRoom.postValue(it)
        }
    }
}
