/*
 * Sends a follow request for one target sid through an ApiService built from the shared Retrofit
 * client, then posts a RelationChangedEvent on the default EventBus and returns the server's
 * relationship.
 */
package app.profile

import app.event.RelationChangedEvent
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RelationChangedModel
import com.kakao.mmoa.data.model.Relationship
import com.kakao.mmoa.data.request.FollowBody
import com.kakao.mmoa.retrofit.service.ApiService
import de.greenrobot.event.EventBus

/**
 * 팔로우 상태를 변경하는 서버 요청을 실행하는 코루틴이다.
 */
internal class FollowRequestCoroutine(
    private val targetSid: String?
) : suspend () -> Relationship {

    /** 팔로우 API를 호출하고 관계 변경 이벤트를 보낸다. */
    override suspend fun invoke(): Relationship {
        val relationship = RetrofitClients.instance
            .create(ApiService::class.java)
            .postFollow(FollowBody(targetSid))
        // Posted only after postFollow returns, so a request that throws sends no event.
        EventBus.getDefault().post(
            RelationChangedEvent(
                RelationChangedModel(targetSid, relationship)
            )
        )
        return relationship
    }
}
