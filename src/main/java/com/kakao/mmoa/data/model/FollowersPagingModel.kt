/*
 * Follower page whose paging list is the followers list itself, not a copy.
 */
package com.kakao.mmoa.data.model

data class FollowersPagingModel(val size: Int, val followers: MutableList<ProfileModel> = mutableListOf()) : FollowPagingModel() {
    override val list: MutableList<ProfileModel>
        get() = followers
}
