/*
 * Sends an unfollow request for userId, then posts the returned relationship as a
 * RelationChangedEvent on the default EventBus so subscribers can update.
 */
package app.search

import app.event.RelationChangedEvent
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RelationChangedModel
import com.kakao.mmoa.data.request.FollowBody
import com.kakao.mmoa.retrofit.service.ApiService
import de.greenrobot.event.EventBus

suspend fun unfollow(userId: String) {
    val relationship = RetrofitClients.getDefaultRetrofit().create(
            ApiService::class.java)
        .postUnfollow(FollowBody(userId))
    // Posted only after the request returns; a request that throws sends no event.
    EventBus.getDefault().post(RelationChangedEvent
    (RelationChangedModel(userId, relationship)))
}
