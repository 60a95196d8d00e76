/*
 * Holds the chosen alarm frequency and the result of sending it.
 */
package settings.alarmfreq

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.SettingsModel

class AlarmFreqViewModel : BaseViewModel<AlarmFreqRepository>(AlarmFreqRepository()) {

  /**
   * This is set by FrequencyClickListener. updateFreq reads it, so calling that before any image
   * is tapped throws an uninitialized-property error.
   */
  lateinit var freq: SettingsModel.Frequency
  val updateResult = MutableLiveData<Boolean>()
}
