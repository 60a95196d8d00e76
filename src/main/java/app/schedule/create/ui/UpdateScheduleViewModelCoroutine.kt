package app.schedule.create.ui

/**
 * Follows the same flow as posting, but edits the schedule identified by scheduleSid and publishes
 * the result to updatedRoom.
 */
class UpdateScheduleViewModelCoroutine(
    private val viewModel: ScheduleCreateViewModel,
    private val scheduleName: String,
    private val scheduleDescription: String,
    private val scheduleSid: String,
    private val participantSids: Array<String>,
    private val scheduleTime: String
) {
    suspend operator fun invoke() {
        val response = viewModel.repository.run {
            apiCall {
                UpdateScheduleCoroutine(
                    scheduleName,
                    scheduleDescription,
                    scheduleSid,
                    participantSids,
                    scheduleTime
                ).invoke()
            }
        }
        viewModel.postResponse(response) {
            viewModel.updatedRoom.j(it)
        }
    }
}
