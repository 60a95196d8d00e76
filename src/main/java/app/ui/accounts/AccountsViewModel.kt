/*
 * Loads the accounts screen data inside one coroutine. First it sends a partner user request that
 * fills nickname asynchronously. Then it sends a profile request whose result is cached and
 * published to profile.
 */
package app.ui.accounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.login2.UserInfoCallback
import app.mvvm.BaseViewModel
import app.preferences.AccountPreference
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.retrofit.service.ProfileService
import com.kakao.sdk.partner.user.PartnerUserApi
import kotlinx.coroutines.launch
import retrofit2.Retrofit

class AccountsViewModel : BaseViewModel<AccountsRepository>(AccountsRepository()) {
    val nickname = MutableLiveData<String>()
    val profile = MutableLiveData<ProfileModel>()
    val connected = MutableLiveData<Boolean>()

    fun fetch() {
        viewModelScope.launch {
            // A failed lookup sets nickname to null, while a success with no value sets an empty
            // string, so observers can tell the two cases apart.
            val userInfoCallback = UserInfoCallback({ nickname.value = null }, { nickname.value = it.b()?.a() ?: "" })
            h.a.b.f.a.d.a()
            // Partner "me" request through the OAuth-authorized Kakao API client
            val partnerUserApi = (h.a.b.a.a.a.b_3.value as Retrofit).create(PartnerUserApi::class.java)
            partnerUserApi.me(null, true).enqueue(h.a.b.e.a.a(userInfoCallback))

            // Both failure callbacks clear profile to null, so observers get null rather than a
            // stale value.
            postResponse(repository.apiCall {
                with(RetrofitClients.instance) {
                    defaultRetrofit.create(ProfileService::class.java).getProfile().also {
                        // The fetched profile is stored in AccountPreference before postResponse
                        // publishes it to profile.
                        AccountPreference.instance.profile = it
                    }
                }
            }, { profile.value = null }, { _, _ -> profile.value = null; false }) {
                profile.value = it
            }
        }
    }
}
