/*
 * Handles the submit action for the schedule form. A temporarily disabled status gets a dialog and
 * stops there. Otherwise the listener gathers the title, description, topic categories and the
 * chosen time from the activity. It then sends them in the view model's scope: as an update when a
 * schedule id exists, or as a new post when it does not.
 */
package app.schedule.create.ui

import android.view.View
import app.browser.ui.EmptyRunnable
import app.sticker.download.PolicyLinkRunnable
import app.ui.common.LoadingDialog
import androidx.lifecycle.viewModelScope
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ScheduleSubmitClickListener(
    private val activity: ScheduleCreateActivity,
    private val status: ProfileModel.Status?,
    private val scheduleId: String?
) : View.OnClickListener {
    override fun onClick(v: View) {

        if (status == ProfileModel.Status.T) { // 임시 비활성화인 경우, 다이얼로그 호출 하고 종료.
            val onOk = PolicyLinkRunnable(activity)
            // OK runs PolicyLinkRunnable for this activity, and the close button runs the shared
            // empty runnable.
            LoadingDialog.alerts.showMessageWithButtons(activity, 0, R.string.dialog_msg_temp_deiabled_edit, onOk, EmptyRunnable.instance, R.string.dialog_btn_temp_disabled_go, R.string.close)
            return
        }
        
        activity.showLoading() // progress show

        activity.hideKeyboard(activity.binding.etTitleInput)

        val title = activity.binding.etTitleInput.text?.toString()
        val description = activity.binding.etDescInput.text?.toString()
        // Topics without a category are dropped; for example, three topics with one null category
        // give an array of two.
        val categories = activity.topics.filter { it.category != null }.map {it.category!!}.toTypedArray()

        // The time is sent as UTC with a literal Z. For example, a local 18:00 at UTC+9 is
        // formatted as 09:00:00Z.
        val dateObj: Date = activity.calendar.time
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var date: String? = null
        try {
            date = sdf.format(dateObj)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val viewModel = activity.viewModel as ScheduleCreateViewModel

        if (scheduleId != null) { // 이미 있는 일정의 경우, 네트워크 PUT 작업 수행
            viewModel.viewModelScope.launch {
                // The update object is built and invoked at once, with the topic categories passed
                // as participantSids.
                UpdateScheduleViewModelCoroutine(viewModel, scheduleName = title, scheduleDescription = description, scheduleSid = scheduleId, participantSids = categories, scheduleTime = date)()
            }
        } else { // 새로운 일정의 경우, 네트워크 POST 작업 수행
            viewModel.viewModelScope.launch {
                // Arguments are positional, in the same order postScheduleCoroutine takes them.
                PostScheduleViewModelCoroutine(viewModel, title, description, categories, date)()
            }
        }
    }
}
