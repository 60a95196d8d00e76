package app.profile.openprofileinput

import app.event.ProfileEvent
import app.token.RetrofitClients
import c1.a.a.c
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.retrofit.service.ProfileService

/** Deletes the open profile link and publishes the returned profile. */
class DeleteProfileViewModelCoroutine(val viewModel: OpenProfileInputViewModel) {

    suspend operator fun invoke(scope: Any?) {
        // The request runs inside apiCall, and its result goes to postResponse with the block
        // below.
        val result = this.viewModel.repository.apiCall {
            RetrofitClients.defaultRetrofit.b(ProfileService::class.java).deleteOpenProfileLink()
        }
        this.viewModel.postResponse(result) { profileModel: ProfileModel ->
            c.c().g(ProfileEvent(profileModel))
            // profileData receives the same profile instance that went into the ProfileEvent.
            this.viewModel.profileData.k(profileModel)
        }
    }
}
