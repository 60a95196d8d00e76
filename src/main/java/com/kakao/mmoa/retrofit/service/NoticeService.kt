/*
 * Reads and PATCHes the notice of one room, which is addressed by its id in the path; both calls
 * decode the nested RoomModel.Notice type.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.request.NoticeRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface NoticeService {
    @PATCH("api/rooms/{room_id}/notice")
    suspend fun updateNotice(@Path("room_id") roomId: String, @Body body: NoticeRequestBody): RoomModel.Notice

    @GET("api/rooms/{room_id}/notice")
    suspend fun getNotice(@Path("room_id") roomId: String): RoomModel.Notice
}
