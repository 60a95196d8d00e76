/*
 * Finishes the quit-service activity on any click, without calling the quit request.
 */
package settings.quit

import android.view.View
import com.kakao.mmoa.ui.settings.quit.QuitServiceActivity

class QuitClickListener(private val activity: QuitServiceActivity) : View.OnClickListener {

  override fun onClick(v: View) {
    activity.finish()
  }
}
