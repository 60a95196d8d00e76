/*
 * Sends the schedule delete request through a rooms service built from the default Retrofit
 * client.
 */
package app.schedule.create.ui

import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.RoomsService

suspend fun deleteScheduleCoroutine(scheduleId: String?) {
    RetrofitClients.defaultRetrofit.create(RoomsService::class.java).deleteSchedule(scheduleId)
}
