/*
 * Loads one page of followed accounts through ApiService using the repository's lastQuery;
 * fetchPage throws if lastQuery is still null when called.
 */
package app.friends.following

import com.kakao.mmoa.data.model.FollowPagingModel
import com.kakao.mmoa.retrofit.service.ApiService
import app.follow.FollowRepository
import app.token.RetrofitClients

class FollowingFetcher : FollowRepository() {
    override suspend fun fetchPage(targetSid: String?): FollowPagingModel {
        return RetrofitClients.defaultRetrofit.create(ApiService::class.java).getFollowing(lastQuery!!, targetSid)
    }
}
