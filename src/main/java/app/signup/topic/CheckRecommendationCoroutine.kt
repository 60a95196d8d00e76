/*
 * Fetches recommendations through the view model's repository and, on success only, stores them in
 * settings as fenraRio and sets recommendable.
 */
package app.signup.topic

import app.preferences.SettingsPreference

internal suspend fun checkRecommendationAvailable(viewModel: SignUpTopicViewModel) {
    // The cast throws ClassCastException unless the repository is a SignUpTopicRepository.
    val result = (viewModel.repository as SignUpTopicRepository).apiCall { fetchRecommendation() }
    // A null or empty profiles list sets recommendable to false.
    viewModel.postResponse(result, onSuccess = {
        val settingsPreference = SettingsPreference.getInstance()
        settingsPreference.fenraRio = it
        viewModel.recommendable.value = !it.profiles.isNullOrEmpty()
    })
}
