/*
 * Recycler view model backed by a new SettingsItemsProvider; it also holds the latest
 * SettingsModel and a LiveData that fetchMySetting posts the model to.
 */
package app.settings.ui

import androidx.lifecycle.MutableLiveData
import app.ui.base.recycler.CommonRecyclerViewModel
import com.kakao.mmoa.data.model.SettingsModel

class SettingsViewModel : CommonRecyclerViewModel<SettingsItemsProvider, SettingsItemModel, Unit>(SettingsItemsProvider()) {
	override fun onItemsLoaded(result: List<SettingsItemModel>) {
	}

	var settingsModel: SettingsModel? = null
	val settingsLiveData = MutableLiveData<SettingsModel>()
}
