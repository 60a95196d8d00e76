/*
 * Fetches the pub/sub channel through the view model's repository, then passes the result to
 * postResponse, whose callback stores it in pubsubChannel.
 */
package app.main.tab

import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.ProfileService

class GetPubsubChannelJob(
    private val viewModel: MainTabViewModel
) {
    suspend fun run() {
        val result = viewModel.repository.apiCall {
            RetrofitClients.defaultRetrofit.create(ProfileService::class.java).getPubsubChannel()
        }
        viewModel.postResponse(result) { viewModel.pubsubChannel.value = it }
    }
}
