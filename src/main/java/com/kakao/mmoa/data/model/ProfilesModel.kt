/*
 * Wraps the friends list of profiles, which has no default and must be supplied.
 */
package com.kakao.mmoa.data.model

data class ProfilesModel(
    val friends: List<ProfileModel>
)
