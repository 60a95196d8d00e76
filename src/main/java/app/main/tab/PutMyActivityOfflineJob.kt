/*
 * Reports this user as "offline" to the rooms service through the view model's repository, then
 * passes the result to postResponse without a callback.
 */
package app.main.tab

import app.preferences.AccountPreference
import app.token.RetrofitClients
import com.kakao.mmoa.data.request.MyActivityRequestBody
import com.kakao.mmoa.retrofit.service.RoomsService

class PutMyActivityOfflineJob(
    private val viewModel: MainTabViewModel
) {
    suspend fun run() {
        val pref = AccountPreference.getInstance()
        // Nothing is sent when no access token is stored.
        if (pref.accessToken != null) {
            val result = viewModel.repository.apiCall {
                RetrofitClients.defaultRetrofit.create(RoomsService::class.java).putMyActivity(MyActivityRequestBody("offline"))
            }
            viewModel.postResponse(result)
        }
    }
}
