/*
 * Requests the app configuration through the default Retrofit client. It caches the result in
 * AppConfigPreference before returning it, so later reads of the preference see it.
 */
package app.login

import app.preferences.AppConfigPreference
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.AppConfigModel
import com.kakao.mmoa.retrofit.service.AppConfigService

class FetchAppConfig {

    suspend fun execute(): AppConfigModel {
        val model = RetrofitClients.defaultRetrofit
            .create(AppConfigService::class.java).getAppConfig()
        AppConfigPreference.getInstance().setAppConfig(model)
        return model
    }
}
