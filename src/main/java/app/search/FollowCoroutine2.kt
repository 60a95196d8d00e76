/*
 * Follows the recommended friend through repository.apiCall and hands the result to postResponse.
 */
package app.search

import com.kakao.mmoa.data.model.SearchRecommendFriendModel

suspend fun SearchViewModel.followCoroutine2(searchModel: SearchRecommendFriendModel) {
    val result = repository.apiCall {
        follow(searchModel.profileSid!!)
    }
    postResponse(result) { }
}
