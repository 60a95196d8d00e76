/*
 * Sends a follow request for userId, then posts the returned relationship as a
 * RelationChangedEvent on the default EventBus so subscribers can update.
 */
package app.search

import app.event.RelationChangedEvent
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RelationChangedModel
import com.kakao.mmoa.data.request.FollowBody
import com.kakao.mmoa.retrofit.service.ApiService
import de.greenrobot.event.EventBus

suspend fun follow(userId: String) {
    val relationship = RetrofitClients.getDefaultRetrofit().create(
            ApiService::class.java)
        .postFollow(FollowBody(userId))
    // The event goes out only after the request returns, so a call that throws posts nothing.
    EventBus.getDefault().post(RelationChangedEvent
    (RelationChangedModel(userId, relationship)))
}
