/*
 * Pages recommended friends with an impressionId and a required size, and list returns the
 * profiles instance itself.
 */
package com.kakao.mmoa.data.model

data class SearchRecommendFriendsPagingModel(
    val impressionId: String? = null,
    val profiles: MutableList<SearchRecommendFriendModel> = mutableListOf(),
    val size: Int,
) : PagingModel<SearchRecommendFriendModel, String>() {
    override val list: MutableList<SearchRecommendFriendModel> get() = profiles
}
