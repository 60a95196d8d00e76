/*
 * Posts a new schedule as a CreateSchedule body through the default Retrofit rooms service and
 * returns that call's result.
 */
package app.schedule.create.ui

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.CreateSchedule
import com.kakao.mmoa.retrofit.service.RoomsService

suspend fun postScheduleCoroutine(title: String?, description: String?, categories: Array<String>?, date: String?) =
    RetrofitClients.defaultRetrofit.create(RoomsService::class.java).postSchedule(CreateSchedule(title, description, categories, date))
