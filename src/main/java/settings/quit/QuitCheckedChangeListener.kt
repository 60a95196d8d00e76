/*
 * Keeps the quit button's enabled state tied to the watched compound button. Checking it enables
 * quitting, and unchecking it disables quitting again.
 */
package settings.quit

import android.widget.CompoundButton
import com.kakao.mmoa.ui.settings.quit.QuitServiceActivity

class QuitCheckedChangeListener(private val activity: QuitServiceActivity) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    val quitButton = activity.binding.btnQuit
    quitButton.isEnabled = isChecked
  }
}
