/*
 * Fetches one scheduled room's detail from RoomsService by its sid. It also caches the result in
 * the given detail repository.
 */
package h.a.a.a.schedule.detail

import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.retrofit.service.RoomsService
import app.token.RetrofitClients

class GetScheduleRepositoryCall(
    private val repository: ScheduleDetailRepository,
    private val roomSid: String?
) {
    suspend operator fun invoke(): RoomModel = RetrofitClients.run {
        RetrofitClients.defaultRetrofit.create(RoomsService::class.java)
            .getScheduledDetail(roomSid).apply {
                // apply stores the room before returning it, so repository.room holds the latest
                // fetch, which NotificationObserver later reads and changes.
                repository.room = this
            }
    }
}
