/*
 * Suspend call that sends the follow notification mode for a sid and returns the server's
 * response. The mode is sent as its enum name.
 */
package app.profile

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.Relationship
import com.kakao.mmoa.data.request.FollowNFBody
import com.kakao.mmoa.data.request.NFResponseModel
import com.kakao.mmoa.retrofit.service.ApiService

internal class PutFollowNfCoroutine(
    sid: String?,
    notifyMode: Relationship.NF?,
) : suspend () -> NFResponseModel {
    private val sid: String? = sid
    private val notifyMode: Relationship.NF? = notifyMode

    override suspend fun invoke(): NFResponseModel {
        val service = RetrofitClients.defaultRetrofit.create(ApiService::class.java)
        // 알림 설정이 없으면 ALWAYS로 요청
        var followNFBody = FollowNFBody(sid, Relationship.NF.ALWAYS.name)
        if (notifyMode != null) {
            // A non-null mode replaces the default body with that mode's name.
            followNFBody = FollowNFBody(sid, notifyMode.name)
        }
        // The response model is returned as received.
        val putFollowNFApi = service.putFollowNF(followNFBody)
        return putFollowNFApi
    }
}
