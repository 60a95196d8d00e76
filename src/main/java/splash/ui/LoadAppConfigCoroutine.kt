/*
 * Fetches the app configuration through the view model's repository and saves it to preferences
 * inside that call. It then passes the response to postResponse, whose callback marks the
 * APP_CONFIG splash step as done. load suspends, so it must run inside a coroutine.
 */
package splash.ui

import app.preferences.AppConfigPreference
import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.AppConfigService

/**
 * 앱 설정값을 불러와 저장하는 코루틴 작업
 */
class LoadAppConfigCoroutine(private val viewModel: SplashViewModel) {
    suspend fun load() {
        val response = viewModel.repository.apiCall {
            RetrofitClients.defaultRetrofit.create(AppConfigService::class.java).getAppConfig().also {
                AppConfigPreference.getInstance().setAppConfig(it)
            }
        }
        viewModel.postResponse(response) {
            viewModel.markProcessDone(SplashViewModel.Process.APP_CONFIG)
        }
    }
}
