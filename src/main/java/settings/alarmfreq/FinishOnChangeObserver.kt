/*
 * Finishes the alarm-frequency activity whenever the observed value changes, whatever that value
 * is.
 */
package settings.alarmfreq

import androidx.lifecycle.Observer
import com.kakao.mmoa.ui.settings.alarm.AlarmFreqActivity

class FinishOnChangeObserver<T>(private val activity: AlarmFreqActivity) : Observer<T> {
  override fun onChanged(t: T) {
    activity.finish()
  }
}
