/*
 * Filter predicate that keeps every model whose profileSid differs from the removed one's.
 */
package app.search

import com.kakao.mmoa.data.model.SearchRecommendFriendModel

fun removeRecommendedFriendFilter(profileModel: SearchRecommendFriendModel, removedModel: SearchRecommendFriendModel): Boolean {
    return profileModel.profileSid != removedModel.profileSid
}
