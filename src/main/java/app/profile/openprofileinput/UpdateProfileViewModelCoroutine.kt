/*
 * Builds the profile service, sends the URL in an update body through the repository's apiCall,
 * and passes the outcome to postResponse.
 */
package app.profile.openprofileinput

import app.event.ProfileEvent
import app.token.RetrofitClients
import de.greenrobot.event.EventBus
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.request.UpdateOpenProfileBody
import com.kakao.mmoa.retrofit.service.ProfileService

/** Stores the given open profile link and publishes the returned profile. */
class UpdateProfileViewModelCoroutine(val viewModel: OpenProfileInputViewModel, val url: String) {

    suspend operator fun invoke(scope: Any?) {
        val result = this.viewModel.repository.apiCall {
            val service = RetrofitClients.defaultRetrofit.create(ProfileService::class.java)
            // The URL goes into the body unchanged, and this class does no validation of its own.
            val updateOpenProfileBody = UpdateOpenProfileBody(this.url)
            service.putOpenProfileLink(updateOpenProfileBody)
        }
        // The event is posted first, so other subscribers see the updated profile before
        // profileData observers finish this activity.
        this.viewModel.postResponse(result) { profileModel: ProfileModel ->
            EventBus.getDefault().post(ProfileEvent(profileModel))
            this.viewModel.profileData.value = profileModel
        }
    }
}
