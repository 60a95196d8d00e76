/*
 * Fetches the app configuration with one parameterless GET, decoded into AppConfigModel.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.AppConfigModel
import retrofit2.http.GET

interface AppConfigService {
    @GET("api/app-config")
    suspend fun getAppConfig(): AppConfigModel
}
