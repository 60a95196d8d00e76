/*
 * Sends an unfollow request for one profile and stores the returned relationship on it. It then
 * reports the result to a caller-supplied callback or, when none is given, through the view
 * model's unfollowed LiveData.
 */
package app.profile

import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.Relationship

class UnfollowCoroutine2(viewModel: ProfileViewModel2,
                         profile: ProfileModel, callback: ((Boolean) -> Unit)?) {
    private val viewModel: ProfileViewModel2
    private val profile: ProfileModel
    private val callback: ((Boolean) -> Unit)?
    suspend operator fun invoke() {
        val repo = viewModel.repository
        viewModel.postResponse(
            repo.apiCall(
                UnfollowCoroutine(
                    profile.profileSid
                )
            )) { relationship: Relationship ->
            profile.relationship = relationship
            // The callback receives the profile's following value, read after the new relationship
            // has been stored.
            if (callback != null) {
                callback.invoke(profile.following)
            } else {
                viewModel.unfollowed.setValue(profile)
            }
        }
    }

    init {
        this.viewModel = viewModel
        this.profile = profile
        this.callback = callback
    }
}
