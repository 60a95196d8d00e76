/*
 * Following page whose paging list is the following list itself, not a copy.
 */
package com.kakao.mmoa.data.model

data class FollowingPagingModel(val size: Int, val following: MutableList<ProfileModel> = mutableListOf()) : FollowPagingModel() {
    override val list: MutableList<ProfileModel>
        get() = following
}
