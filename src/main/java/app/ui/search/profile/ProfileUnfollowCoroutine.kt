/*
 * Sends an unfollow request for profileSid through ApiService.postUnfollow, then posts a
 * RelationChangedEvent with the returned relationship so subscribers such as SearchProfileFragment
 * can update the matching row.
 */
package app.ui.search.profile

import app.event.RelationChangedEvent
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RelationChangedModel
import com.kakao.mmoa.data.request.FollowBody
import com.kakao.mmoa.retrofit.service.ApiService
import de.greenrobot.event.EventBus

suspend fun SearchProfileViewModel.profileUnfollowCoroutine(profileSid: String?) {
    val service =
        RetrofitClients
            .instance
            .create(ApiService::class.java)
        // The event is posted only after postUnfollow returns, so a failing call posts nothing.
        val relationship = service.postUnfollow(FollowBody(profileSid))
        EventBus.getDefault().post(
            RelationChangedEvent(
                RelationChangedModel(
                    profileSid,
                    relationship
                )
            )
        )
}
