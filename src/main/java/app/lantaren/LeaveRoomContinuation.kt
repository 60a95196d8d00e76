/*
 * Calls leaveRoomSuspend on a RoomService built from the default Retrofit instance and discards
 * whatever it returns.
 */
package app.lantaren

import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.RoomService

/**
 * 방 나가기 api 호출
 */
internal suspend fun leaveRoom(roomId: String) {
    RetrofitClients.instance.defaultRetrofit
        .create(RoomService::class.java)
        .leaveRoomSuspend(roomId)
}
