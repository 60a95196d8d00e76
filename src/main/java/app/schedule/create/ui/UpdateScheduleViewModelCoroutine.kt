/*
 * Sends an edit of an existing schedule through the create screen's repository and hands the
 * response to postResponse. Its block publishes the returned room on updatedRoom rather than
 * postedRoom.
 */
package app.schedule.create.ui

class UpdateScheduleViewModelCoroutine(
    private val viewModel: ScheduleCreateViewModel,
    private val scheduleName: String?,
    private val scheduleDescription: String?,
    private val scheduleSid: String,
    private val participantSids: Array<String>?,
    private val scheduleTime: String?
) {
    suspend operator fun invoke() {
        val response = viewModel.repository.run {
            apiCall {
                // scheduleSid is passed first here, though it is the fourth constructor parameter;
                // keep this order if the call's signature changes.
                updateScheduleCoroutine(
                    scheduleSid,
                    scheduleName,
                    scheduleDescription,
                    participantSids,
                    scheduleTime
                )
            }
        }
        viewModel.postResponse(response) {
            viewModel.updatedRoom.postValue(it)
        }
    }
}
