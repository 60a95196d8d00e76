/*
 * Suspend action that asks the room service to remove the given profile sids from one room. The
 * server's reply is dropped and nothing is returned.
 */
package app.profile

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.RoomRequestBody
import com.kakao.mmoa.retrofit.service.RoomService

internal class KickMemberCoroutine(
    private val roomSid: String?,
    private val profileSids: Array<Int>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // A new service proxy is created on every call.
        val service = RetrofitClients.defaultRetrofit.create(RoomService::class.java)
        val kickMemberApi = RoomRequestBody(roomSid, profileSids)
        service.kickMember(kickMemberApi)
        return
    }
}
