/*
 * Request body with a nullable image URL and an optional fromRoomSid, null by default.
 */
package com.kakao.mmoa.data.request

data class UpdateProfileImageBody(
    val imageUrl: String?,
    val fromRoomSid: String? = null
)
