/*
 * Covers the account lifecycle. signup posts a request body, and both login calls post with no
 * body and decode LoginModel. logout and secession also post with no body and discard any
 * response.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.LoginModel
import com.kakao.mmoa.data.model.SignupModel
import com.kakao.mmoa.data.request.SignupRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {
    @POST("api/user/signup")
    suspend fun signup(@Body body: SignupRequestBody): SignupModel

    @POST("api/user/force-login")
    suspend fun forceLogin(): LoginModel

    @POST("api/user/login")
    suspend fun login(): LoginModel

    @POST("api/user/logout")
    suspend fun logout()

    @POST("api/user/secession")
    suspend fun secession()
}
