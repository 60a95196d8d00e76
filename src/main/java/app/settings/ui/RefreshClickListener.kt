/*
 * Click listener that asks the SettingsActivity's view model to refresh, whichever view was
 * clicked.
 */
package app.settings.ui

import android.view.View
import com.kakao.mmoa.ui.settings.SettingsActivity

class RefreshClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.refresh()
    }
}
