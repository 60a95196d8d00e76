package observer

import androidx.lifecycle.Observer
import com.kakao.mmoa.ui.settings.eventalarm.EventAlarmSettingActivity

/**
 * Shows the event alarm setting on the toggle image.
 */
class EventAlarmToggleObserver(private val activity: EventAlarmSettingActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.binding.ivEventAlarmToggle.isSelected = value
    }
}
