/*
 * Handles the notification history (state, list, deletion), the token setting and schedule alerts
 * for each room. Calls declared without a return type discard the response body, but a failing
 * status still raises an exception.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.NotificationScheduleModel
import com.kakao.mmoa.data.model.NotificationStateModel
import com.kakao.mmoa.data.model.NotificationsModel
import com.kakao.mmoa.data.request.NotificationDeleteRequest
import com.kakao.mmoa.data.request.NotificationRequest
import com.kakao.mmoa.data.request.NotificationScheduledRoomRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationService {
    @GET("api/notification/history/state")
    suspend fun getNotificationState(): NotificationStateModel

    @GET("api/notification/history")
    suspend fun getNotificationList(): NotificationsModel

    @HTTP(path = "api/notification/history", method = "DELETE", hasBody = true)
    suspend fun deleteNotification(@Body body: NotificationDeleteRequest)

    /**
     * This call sits under api/setting, not the notification paths.
     */
    @PATCH("api/setting/token")
    suspend fun notificationSetting(@Body body: NotificationRequest)

    @POST("api/notification/scheduled-room")
    suspend fun postNotificationScheduledRoom(@Body body: NotificationScheduledRoomRequest): NotificationScheduleModel

    /**
     * Retrofit rejects a null path value, so roomId must be non-null when called despite its
     * nullable type.
     */
    @DELETE("api/notification/scheduled-room/{room_id}")
    suspend fun deleteNotificationScheduledRoom(@Path("room_id") roomId: String?): NotificationScheduleModel
}
