/*
 * Sends an invite for the given user sids to a room through RoomService, which is created from the
 * shared Retrofit instance on each call; exceptions reach the caller.
 */
package app.invite

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.InviteMemberRequestBody
import com.kakao.mmoa.retrofit.service.RoomService

/**
 * 멤버 초대
 */
suspend fun inviteMemberRequest(roomId: String, userSids: Array<String>) {
    val service = RetrofitClients.defaultRetrofit.create(RoomService::class.java)
    service.inviteMember(roomId, InviteMemberRequestBody(userSids))
}
