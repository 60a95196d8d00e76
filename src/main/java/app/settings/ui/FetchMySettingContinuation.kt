package app.settings.ui

import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.SettingService

// Loads the user's settings, keeps them in the provider and publishes them to the view model
suspend fun SettingsViewModel.fetchMySetting() {
	val provider = repository as SettingsItemsProvider;
	val result = provider.apiCall {
		val service = RetrofitClients.defaultRetrofit.create(SettingService::class.java)
		// Stored in the provider inside the call, so the next fetchPage sees it before
		// postResponse runs.
		service.getSetting().also {
			provider.settingsModel = it
		}
	}
	postResponse(result) {
		settingsModel = it
		settingsLiveData.value = it
	}
}
