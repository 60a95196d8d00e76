/*
 * Pairs an optional profile with an item type, either PROFILE (the default) or MORE.
 */
package com.kakao.mmoa.data.model

data class WelcomeItemModel(
    val model: ProfileModel? = null,
    val type: Type = Type.PROFILE
) {
    enum class Type {
        PROFILE, MORE
    }
}
