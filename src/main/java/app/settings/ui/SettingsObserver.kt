/*
 * Re-runs the fetch of the SettingsActivity view model on each change, which rebuilds the rows;
 * the value must be a non-null SettingsModel, or the cast throws.
 */
package app.settings.ui

import androidx.lifecycle.Observer
import app.ui.base.recycler.CommonRecyclerViewModel
import com.kakao.mmoa.data.model.SettingsModel
import com.kakao.mmoa.ui.settings.SettingsActivity

class SettingsObserver<T>(private val activity: SettingsActivity) : Observer<T> {
	override fun onChanged(t: T) {
		val settingsModel = t as SettingsModel
		(activity.viewModel as CommonRecyclerViewModel<*, SettingsItemModel, Unit>).fetch()
	}
}
