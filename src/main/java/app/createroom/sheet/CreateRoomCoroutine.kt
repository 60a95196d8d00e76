/*
 * Suspends while a RoomsService built from the default Retrofit client sends a create-join request
 * made from the name, visibility and topics, and returns the result typed only as Any.
 */
package app.createroom.sheet

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.request.CreateJoinRequestBody
import com.kakao.mmoa.retrofit.service.RoomsService

suspend fun createRoomCoroutine(name: String, visibility: RoomModel.Visibility, topics: Array<String>): Any {
    return RetrofitClients.defaultRetrofit.create(RoomsService::class.java).createJoin(
        CreateJoinRequestBody(name, visibility, topics)
    )
}
