/*
 * Sends a follow request for profileSid through ApiService.postFollow, then posts a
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

suspend fun SearchProfileViewModel.profileFollowCoroutine(profileSid: String?) {
    val service =
        RetrofitClients
            .instance
            .create(ApiService::class.java)
        // The event is posted only after postFollow returns, so a failing call posts nothing.
        val relationship = service.postFollow(FollowBody(profileSid))
        EventBus.getDefault().post(RelationChangedEvent(
            RelationChangedModel(
                profileSid,
                relationship
            )
        ))
}
