/*
 * Runs the delete inside the repository's apiCall, then hands the result to postResponse with a
 * callback that sets message to the id.
 */
package app.schedule.create.ui

suspend fun deleteScheduleViewModelCoroutine(viewModel: ScheduleCreateViewModel, scheduleId: String?) {
    val created = (viewModel.repository as ScheduleCreateBase).apiCall {
        deleteScheduleCoroutine(scheduleId)
    }

    viewModel.postResponse(created) { _ ->
        viewModel.message.value = scheduleId ?: ""
    }
}
