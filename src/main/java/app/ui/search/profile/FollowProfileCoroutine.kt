/*
 * Sends a follow request for one profile by wrapping the repository's profileFollowCoroutine call
 * in apiCall, then hands the result to postResponse with an empty handler.
 */
package app.ui.search.profile

import com.kakao.mmoa.data.model.ProfileModel

class FollowProfileCoroutine(private val viewModel: app.ui.search.profile.SearchProfileViewModel2,
                             private val profile: ProfileModel
)
{
    suspend fun run() {
        viewModel.postResponse((viewModel.repository as app.ui.search.profile.SearchProfileViewModel)
            .apiCall { viewModel.repository.profileFollowCoroutine(profile.profileSid) }) { }
    }

}
