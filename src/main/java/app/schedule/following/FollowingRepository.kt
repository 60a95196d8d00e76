/*
 * Fetches followed-schedule rooms from the RoomsService notification-scheduled endpoint, creating
 * the service from the default Retrofit client on each call.
 */
package app.schedule.following

import app.schedule.list.ScheduleRepository
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RoomsModel
import com.kakao.mmoa.retrofit.service.RoomsService

internal class FollowingRepository: ScheduleRepository() {
    override suspend fun fetchRooms(userId: String?): RoomsModel {
        return RetrofitClients.defaultRetrofit.create(RoomsService::class.java).getNotificationScheduled(userId)
    }
}
