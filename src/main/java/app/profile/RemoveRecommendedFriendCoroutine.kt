/*
 * Deletes one recommended profile, then republishes the repository's profiles as the fenraRio
 * list, which FenraRioObserver renders, or hides when the list is empty.
 */
package app.profile

import com.kakao.mmoa.data.model.ProfileModel

internal class RemoveRecommendedFriendCoroutine(
    private val viewModel: ProfileViewModel2,
    private val profile: ProfileModel
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository
        viewModel.postResponse(repo.apiCall(
            DeleteRecommendationCoroutine(repo, profile))) {
            viewModel.fenraRio.value = viewModel.repository.profiles
        }
    }
}
