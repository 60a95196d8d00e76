/*
 * Unfollows a profile through the API and posts the server's reply as a RelationChangedEvent, so
 * subscribers such as BaseFollowFragment update that profile's relationship.
 */
package app.follow

import app.event.RelationChangedEvent
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RelationChangedModel
import com.kakao.mmoa.data.request.FollowBody
import com.kakao.mmoa.retrofit.service.ApiService
import de.greenrobot.event.EventBus

suspend fun FollowListViewModel.unfollow(profile: ProfileModel) {
    // Throws ClassCastException if the view model holds any other repository type.
    val repository = this.repository as FollowRepository

    val profileSid = profile.profileSid
    val result = repository.apiCall {
        val response = RetrofitClients.defaultRetrofit.create(ApiService::class.java)
            .postUnfollow(FollowBody(profileSid))

        // Runs only after postUnfollow returns, so a request that throws sends no event.
        EventBus.getDefault().post(RelationChangedEvent(RelationChangedModel(profileSid, response)))

        Unit
    }

    postResponse(result, onSuccess = UnfollowCallback)
}
