/*
 * Posts the user name to postCheckValidUsername on a newly created service and returns the
 * response unchanged.
 */
package app.signup.username

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.CheckValidUsernameBody
import com.kakao.mmoa.retrofit.service.ApiService

internal suspend fun checkValidation(userName: String) = // coroutine
    RetrofitClients.getDefaultRetrofit().create(ApiService::class.java)
        .postCheckValidUsername(CheckValidUsernameBody(userName))
