/*
 * Sends a profile's new nf setting to the server, writes the returned nf onto the profile's
 * relationship, then republishes the profile to observers.
 */
package app.profile

import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.Relationship

internal class AlarmButtonCoroutine(
    private val viewModel: ProfileViewModel2,
    private val profile: ProfileModel,
    private val relationshipNf: Relationship.NF
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository
        viewModel.postResponse(
            repo.apiCall(
                PutFollowNfCoroutine(
                    profile.profileSid,
                    relationshipNf
                )
            )
        ) { responseModel ->
            profile.relationship?.nf = responseModel.nf
            // These are published after nf is stored so observers read the updated value, and
            // setting .value must happen on the main thread.
            viewModel.uiState.value = ProfileTopLayoutLiveDataModel(profile)
            viewModel.profileUpdate.value = profile
        }
    }
}
