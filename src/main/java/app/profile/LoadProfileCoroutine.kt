/*
 * Suspend loader that fetches one profile by sid. It stores the profile in the view model before
 * returning it, so later steps such as the recommendation load can read viewmodel.profile.
 */
package app.profile

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.retrofit.service.ProfileService

internal class LoadProfileCoroutine(
    viewmodel: app.profile.ProfileViewModel,
    sid: String,
) : suspend () -> ProfileModel {

    private val viewmodel: app.profile.ProfileViewModel = viewmodel
    private val sid: String = sid

    override suspend fun invoke(): ProfileModel {
        val service = RetrofitClients.defaultRetrofit.create(ProfileService::class.java)
        val fetchProfileApi = service.getProfile(this@LoadProfileCoroutine.sid)
        // response에 대한 처리
        viewmodel.profile = fetchProfileApi
        return fetchProfileApi
    }
}
