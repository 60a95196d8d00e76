package app.settings.ui

import a1.q.e0
import app.ui.base.recycler.CommonRecyclerViewModel
import com.kakao.mmoa.data.model.SettingsModel

class SettingsViewModel : CommonRecyclerViewModel<SettingsItemModel, Unit>(SettingsItemsProvider()) {
	/**
	 * Nothing extra runs after items load.
	 */
	override fun onItemsLoaded(result: List<SettingsItemModel>) {
	}

	/**
	 * Set together with settingsLiveData in fetchMySetting.
	 */
	var settingsModel: SettingsModel? = null
	val settingsLiveData = e0<SettingsModel>()
}
