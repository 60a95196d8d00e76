/*
 * Asks for confirmation before deleting a schedule. On confirm, it shows loading and runs the
 * delete in the view model's scope. The cancel choice runs no code.
 */
package app.schedule.create.ui

import android.view.View
import app.ui.common.LoadingDialog
import androidx.lifecycle.viewModelScope
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity
import kotlinx.coroutines.launch

class DeleteClickListener(
    private val activity: ScheduleCreateActivity,
    private val scheduleId: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        LoadingDialog.alerts.buildAlert(activity, null, activity.getString(R.string.schedule_delete_confirm_message), {
            activity.showLoading()
            // The cast throws if the activity's view model is of another type.
            val viewModel = activity.viewModel as ScheduleCreateViewModel
            viewModel.viewModelScope.launch {
                deleteScheduleViewModelCoroutine(viewModel, scheduleId)
            }
        }, NoOpRunnable, activity.getString(R.string.schedule_delete_confirm), activity.getString(R.string.cancel))
    }

    /**
     * Stateless empty action passed for the cancel choice.
     */
    object NoOpRunnable : Runnable { override fun run() {} }
}
