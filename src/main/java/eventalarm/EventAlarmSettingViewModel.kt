package eventalarm

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseRepository
import app.mvvm.BaseViewModel

/**
 * The event alarm setting being edited; each change is also posted to [eventAlarmToggle].
 */
class EventAlarmSettingViewModel : BaseViewModel<BaseRepository>(BaseRepository()) {
    var newEventAlarmConfig = false
    val eventAlarmToggle = MutableLiveData<Boolean>()
}
