/*
 * Asks RoomsService to start a scheduled room by sending its sid in a StartScheduleRequestBody.
 */
package h.a.a.a.schedule.detail

import com.kakao.mmoa.data.request.StartScheduleRequestBody
import com.kakao.mmoa.retrofit.service.RoomsService
import app.token.RetrofitClients

class StartScheduleRepositoryCall(private val roomSid: String?) {
    /**
     * The return type is inferred from startScheduled.
     */
    suspend operator fun invoke() = RetrofitClients.run {
        RetrofitClients.defaultRetrofit.create(RoomsService::class.java)
            .startScheduled(StartScheduleRequestBody(roomSid))
    }
}
