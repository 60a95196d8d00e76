/*
 * Retrofit suspend calls, with no body or result, that add or remove the support receiver and the
 * kakaopay link.
 */
package com.kakao.mmoa.retrofit.service

import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT

interface SupportService {
    @POST("api/support/receiver")
    suspend fun postReceiver()

    @DELETE("api/support/receiver")
    suspend fun deleteReceiver()

    @PUT("api/support/kakaopay/link")
    suspend fun putKakaopay()

    @DELETE("api/support/kakaopay/link")
    suspend fun deleteKakaopay()
}
