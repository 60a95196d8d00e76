package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.model.RoomsModel
import com.kakao.mmoa.data.request.CreateJoinRequestBody
import com.kakao.mmoa.data.request.CreateSchedule
import com.kakao.mmoa.data.request.JoinRequestBody
import com.kakao.mmoa.data.request.MyActivityRequestBody
import com.kakao.mmoa.data.request.StartScheduleRequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Room listing, scheduling and joining. pivot queries are required and sent as given.
 */
interface RoomsService {
    /**
     * The path placeholder here is chatRoomId, not room_id, and the two must match.
     */
    @POST("api/rooms/join/{chatRoomId}")
    suspend fun join(@Path("chatRoomId") chatRoomId: String, @Body body: JoinRequestBody): RoomModel

    @POST("api/rooms/create-join")
    suspend fun createJoin(@Body body: CreateJoinRequestBody): RoomModel

    /**
     * The same joinedRoomSid/pivot pair is used by getRooms on the recommendation path.
     */
    @GET("api/rooms/scheduled")
    suspend fun getScheduled(
        @Query("joinedRoomSid") joinedRoomSid: String?,
        @Query("pivot") pivot: String?
    ): RoomsModel

    @GET("api/rooms/schedule/{room_id}")
    suspend fun getScheduledDetail(@Path("room_id") roomId: String?): RoomModel

    @POST("api/rooms/start-scheduled")
    suspend fun startScheduled(@Body body: StartScheduleRequestBody): RoomModel

    /**
     * postSchedule creates and putSchedule replaces. Both send the full CreateSchedule body.
     */
    @POST("api/rooms/schedule")
    suspend fun postSchedule(@Body body: CreateSchedule): RoomModel

    @PUT("api/rooms/schedule/{room_id}")
    suspend fun putSchedule(@Path("room_id") roomId: String?, @Body body: CreateSchedule): RoomModel

    @DELETE("api/rooms/schedule/{room_id}")
    suspend fun deleteSchedule(@Path("room_id") roomId: String?)

    @GET("api/rooms/my-scheduled")
    suspend fun getMyScheduled(@Query("pivot") pivot: String?): RoomsModel

    @GET("api/rooms/notification/scheduled")
    suspend fun getNotificationScheduled(@Query("pivot") pivot: String?): RoomsModel

    /**
     * startAt and endAt are plain strings, so their format is whatever the server accepts.
     */
    @GET("api/rooms/my-plan") // 나의 참석 예정 일 조회
    suspend fun getMyPlan(@Query("startAt") startAt: String, @Query("endAt") endAt: String): RoomsModel

    @GET("api/rooms/recommendation")
    suspend fun getRooms(@Query("joinedRoomSid") joinedRoomSid: String, @Query("pivot") pivot: String): RoomsModel

    /**
     * Deletes a room recommendation by path. ProfileService.deleteRecommendation does the same for
     * profiles.
     */
    @DELETE("api/rooms/recommendation/{room_id}")
    suspend fun deleteRecommendation(@Path("room_id") roomId: String)

    @PUT("api/my-activity")
    suspend fun putMyActivity(@Body body: MyActivityRequestBody)
}
