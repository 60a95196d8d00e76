// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package h.a.b.a.a

import com.google.gson.Gson
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.SignInAccount
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.auth.TokenManager

/** The API client that sends the stored token; the sign-in service stand-in answers it on the device. */
object a {
    val b_3: Lazy<Retrofit> = lazy {
        Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(::answer).build())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { KakaoSdk.post(it::run) }
            .build()
    }

    /** The user API: the token's own user, 401 without a valid token. */
    private fun answer(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val user = SignInAccount.userOf(TokenManager.instance.tokenStore.token())
        val (code, body) = when {
            user == null -> 401 to """{"code":-401,"msg":"invalid token"}"""
            request.url.encodedPath == "/v2/user/me" -> 200 to Gson().toJson(user)
            else -> 404 to "{}"
        }
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message(if (code == 200) "OK" else "Error")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }
}
