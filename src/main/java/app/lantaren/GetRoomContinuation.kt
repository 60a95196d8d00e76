package app.lantaren

import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.RoomService

/**
 * 방 정보 조회 api 호출
 */
internal suspend fun getRoom(roomId: String) =
    RetrofitClients.instance.defaultRetrofit
        .create(RoomService::class.java)
        .getRoom(roomId)
