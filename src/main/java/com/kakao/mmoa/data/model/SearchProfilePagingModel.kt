/*
 * Backs PagingModel with profiles; list returns that same instance, so edits are shared.
 */
package com.kakao.mmoa.data.model

data class SearchProfilePagingModel(
    val profiles: MutableList<ProfileModel> = mutableListOf()
) : PagingModel<ProfileModel, String>() {
    override val list: MutableList<ProfileModel> get() = profiles
}
