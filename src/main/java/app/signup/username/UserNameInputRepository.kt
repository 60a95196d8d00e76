/*
 * Sends the signup, username-check, profile and app-config requests for the username step, each
 * wrapped in the base apiCall. Signup, profile and config responses are written into their
 * preference singletons inside apply before being returned, so callers get the same object that
 * was stored.
 */
package app.signup.username

import app.mvvm.BaseRepository
import app.preferences.AccountPreference
import app.preferences.AppConfigPreference
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.AgreementsModel
import com.kakao.mmoa.data.request.SignupRequestBody
import com.kakao.mmoa.retrofit.service.AppConfigService
import com.kakao.mmoa.retrofit.service.LoginService
import com.kakao.mmoa.retrofit.service.ProfileService

class UserNameInputRepository : BaseRepository() {

    /**
     * 회원 가입 요청. 성공하면 받은 토큰을 preference에 저장한다.
     */
    suspend fun signup(
        trimmedName: String,
        displayName: String?,
        imageUrl: String?,
        agreements: AgreementsModel?
    ) = apiCall {
        RetrofitClients.instance.create(LoginService::class.java)
            .signup(
                SignupRequestBody(
                    SignupRequestBody.SignupProfileModel(
                        trimmedName, displayName, imageUrl
                    ), agreements
                )
            ).apply {
                // Runs on the signup response inside the apiCall block, so the access token is
                // stored before the result reaches the caller.
                AccountPreference.getInstance()
                    .setAccessToken(token)
            }
    }

    /**
     * 사용자 이름을 서버에서 조사해서 적합한지 판단.
     */
    suspend fun checkValidation(trimmedName: String) = apiCall {
        // Qualified with the package so it reaches the top-level function; an unqualified call
        // would resolve to this member and recurse.
        app.signup.username.checkValidation(trimmedName)
    }

    suspend fun profile() = apiCall {
        RetrofitClients.instance.create(ProfileService::class.java)
            .getProfile().apply {
                AccountPreference.getInstance().profile = this
            }
    }

    suspend fun getAppConfig() = apiCall {
        RetrofitClients.instance.create(AppConfigService::class.java)
            .getAppConfig().apply {
                AppConfigPreference.getInstance().setAppConfig(this)
            }
    }
}
