/*
 * Suspends while a RoomService, created anew from the default Retrofit client, sends the kick
 * request for these uids.
 */
package app.chatroom.recentspeaker

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.RoomRequestBody
import com.kakao.mmoa.retrofit.service.RoomService

suspend fun kickMember(
  roomId: String?,
  uid: Array<Int>
) {
  RetrofitClients.run {
    defaultRetrofit.create(RoomService::class.java)
  }.kickMember(RoomRequestBody(roomId, uid))
}
