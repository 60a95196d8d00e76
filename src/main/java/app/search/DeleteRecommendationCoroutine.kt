/*
 * Asks the profile service to delete the recommendation for the model's profileSid, then removes
 * that model from the repository's items; a null profileSid throws first.
 */
package app.search

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.SearchRecommendFriendModel
import com.kakao.mmoa.retrofit.service.ProfileService

suspend fun SearchRepository.deleteRecommendation(model: SearchRecommendFriendModel) {
    RetrofitClients.getDefaultRetrofit().create(ProfileService::class.java).deleteRecommendation(model.profileSid!!)
    items.remove(model)
}
