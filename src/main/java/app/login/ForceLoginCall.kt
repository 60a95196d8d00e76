/*
 * Suspends on the login service's forceLogin request via the default Retrofit client and returns
 * its result.
 */
package app.login

import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.LoginService

class ForceLoginCall {

    suspend fun execute() = RetrofitClients.defaultRetrofit
        .create(LoginService::class.java).forceLogin()
}
