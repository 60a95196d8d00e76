/*
 * A list of profiles paired with a separately supplied size.
 */
package com.kakao.mmoa.data.model

data class CoFollowingModel(
    val list: List<ProfileModel>,
    val size: Int
)
