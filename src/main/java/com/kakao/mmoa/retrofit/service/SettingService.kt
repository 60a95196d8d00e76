/*
 * Reads the settings model with a GET and changes the frequency with a PATCH whose response body
 * is discarded.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.SettingsModel
import com.kakao.mmoa.data.request.FrequencyBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface SettingService {
    @GET("api/setting")
    suspend fun getSetting(): SettingsModel

    @PATCH("api/setting/frequency")
    suspend fun patchFrequency(@Body body: FrequencyBody)
}
