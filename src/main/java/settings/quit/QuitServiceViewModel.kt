/*
 * View model for the quit screen. updateResult becomes true after a successful secession call.
 */
package settings.quit

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseViewModel

class QuitServiceViewModel : BaseViewModel<QuitServiceRepository>(QuitServiceRepository()) {
  val updateResult = MutableLiveData<Boolean>()
}
