/*
 * Page of blocked profiles, exposed as list for FollowPagingModel.
 */
package com.kakao.mmoa.data.model

data class BlockListPagingModel(
    val blockList: List<ProfileModel> = ArrayList(),
    val size: Int = 0
) : FollowPagingModel() {
    override val list: List<ProfileModel> get() = blockList
}
