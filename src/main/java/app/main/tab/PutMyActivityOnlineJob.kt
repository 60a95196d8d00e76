/*
 * Reports this user's activity status to the rooms service through the view model's repository,
 * then passes the result to postResponse.
 */
package app.main.tab

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.MyActivityRequestBody
import com.kakao.mmoa.retrofit.service.RoomsService

class PutMyActivityOnlineJob(
    private val viewModel: MainTabViewModel,
    private val status: String?
) {
    suspend fun run() {
        // A null status becomes "online", and any other string, such as "away", is sent unchanged.
        val realStatus = when (status) {
            null -> "online"
            else -> status
        }
        val result = viewModel.repository.apiCall {
            RetrofitClients.defaultRetrofit.create(RoomsService::class.java)
                .putMyActivity(MyActivityRequestBody(realStatus))
        }
        viewModel.postResponse(result)
    }
}
