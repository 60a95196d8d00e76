package eventalarm

import android.app.Activity
import android.content.Intent
import android.view.View
import com.kakao.mmoa.ui.settings.eventalarm.EventAlarmSettingActivity

/**
 * Code 0 flips the event alarm setting; code 1 closes the screen, handing the setting back as the
 * "push" extra.
 */
class EventAlarmSettingClickListener(private val activity: EventAlarmSettingActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = activity.viewModel
        if (code == 0) {
            viewModel.newEventAlarmConfig = !viewModel.newEventAlarmConfig
            viewModel.eventAlarmToggle.value = viewModel.newEventAlarmConfig
        } else {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("push", viewModel.newEventAlarmConfig))
            activity.finish()
        }
    }
}
