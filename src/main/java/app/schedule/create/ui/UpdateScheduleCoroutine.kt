/*
 * Sends the edited fields as a CreateSchedule body in a put request for the given id, through the
 * default Retrofit rooms service, and returns its result.
 */
package app.schedule.create.ui

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.CreateSchedule
import com.kakao.mmoa.retrofit.service.RoomsService

suspend fun updateScheduleCoroutine(scheduleId: String, title: String?, description: String?, categories: Array<String>?, date: String?) =
    RetrofitClients.defaultRetrofit.create(RoomsService::class.java).putSchedule(scheduleId, CreateSchedule(title, description, categories, date))
