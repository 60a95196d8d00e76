/*
 * Sends a ReportRequestBody either to the illegal-scanning endpoint, which decodes a
 * ReportUrlModel, or to a plain report call that discards the response.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.ReportUrlModel
import com.kakao.mmoa.data.request.ReportRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportService {

    @POST("api/report/illegal-scanning")
    suspend fun illegalScanning(@Body body: ReportRequestBody): ReportUrlModel

    @POST("api/report")
    suspend fun report(@Body body: ReportRequestBody)
}
