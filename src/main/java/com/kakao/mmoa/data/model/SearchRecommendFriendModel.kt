/*
 * Describes one recommended-friend row that implements Profile, and viewType also lets the row act
 * as a title or search-history row. me and the follow flags read through relationship, while
 * displayName and image are worked out from me, status and the raw JSON values.
 */
package com.kakao.mmoa.data.model

import app.util.IntentUtils
import com.google.gson.annotations.SerializedName

data class SearchRecommendFriendModel(
    val bio: String? = null,
    @SerializedName("displayName") private val _displayName: String? = null,
    @SerializedName("image") private val _image: ImageModel? = null,
    val profileSid: String? = null,
    val relationship: Relationship? = Relationship(),
    val userName: String? = null,
    val status: ProfileModel.Status? = null,
) : Profile {
    var cPosition: Int = 0

    var searchHistoryList: MutableList<String> = mutableListOf()
    var viewType: ViewType = ViewType.RECOMMEND_FRIENDS

    override val displayName: String? get() = IntentUtils.resolveDisplayName(me, status, _displayName)
    override val image: ImageModel? get() = IntentUtils.resolveImage(me, status, _image)
    val me: Boolean get() = relationship?.me ?: false
    /**
     * When relationship is null, reads return false and writes are dropped.
     */
    var followed: Boolean
        get() = relationship?.followed ?: false
        set(value) { relationship?.followed = value }

    var following: Boolean
        get() = relationship?.following ?: false
        set(value) { relationship?.following = value }

    enum class ViewType {
        TITLE,
        SEARCH_HISTORY_LIST,
        RECOMMEND_FRIENDS
    }
}
