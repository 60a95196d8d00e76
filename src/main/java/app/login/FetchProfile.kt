/*
 * Requests the user's profile through the default Retrofit client. It stores the result in
 * AccountPreference before returning it, so later reads of the preference see it.
 */
package app.login

import app.preferences.AccountPreference
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.retrofit.service.ProfileService

class FetchProfile {

    suspend fun execute(): ProfileModel {
        val model = RetrofitClients.defaultRetrofit
            .create(ProfileService::class.java).getProfile()
        AccountPreference.getInstance().setProfile(model)
        return model
    }
}
