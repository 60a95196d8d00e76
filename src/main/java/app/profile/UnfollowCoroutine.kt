/*
 * Suspend call that unfollows a sid and broadcasts the resulting relationship on the default
 * EventBus. It then returns that same relationship.
 */
package app.profile

import app.event.RelationChangedEvent
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RelationChangedModel
import com.kakao.mmoa.data.model.Relationship
import com.kakao.mmoa.data.request.FollowBody
import com.kakao.mmoa.retrofit.service.ApiService
import de.greenrobot.event.EventBus

internal class UnfollowCoroutine(
    sid: String?,
) : suspend () -> Relationship {
    private val sid: String? = sid

    override suspend fun invoke(): Relationship {
        val service = RetrofitClients.defaultRetrofit.create(ApiService::class.java)
        // If the request throws, the exception propagates and no event is posted.
        val postUnfollowApi = service.postUnfollow(FollowBody(sid))
        // EventBus로 event 전파
        EventBus.getDefault()
            .post(
                RelationChangedEvent(
                    RelationChangedModel(
                        sid,
                        postUnfollowApi
                    )
                )
            )
        // Subscribers receive the same Relationship object that the caller gets back.
        return postUnfollowApi
    }
}
