/*
 * Sends the deletion request through the view model's repository and passes the outcome to
 * postResponse, whose success block receives the returned profile.
 */
package app.profile.openprofileinput

import app.event.ProfileEvent
import app.token.RetrofitClients
import de.greenrobot.event.EventBus
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.retrofit.service.ProfileService

/** Deletes the open profile link and publishes the returned profile. */
class DeleteProfileViewModelCoroutine(val viewModel: OpenProfileInputViewModel) {

    suspend operator fun invoke(scope: Any?) {
        val result = this.viewModel.repository.apiCall {
            RetrofitClients.defaultRetrofit.create(ProfileService::class.java).deleteOpenProfileLink()
        }
        // The event is posted before profileData changes, so other subscribers get the new profile
        // before this screen's profileData observers react.
        this.viewModel.postResponse(result) { profileModel: ProfileModel ->
            EventBus.getDefault().post(ProfileEvent(profileModel))
            this.viewModel.profileData.value = profileModel
        }
    }
}
