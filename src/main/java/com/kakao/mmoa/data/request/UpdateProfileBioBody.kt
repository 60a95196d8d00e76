/*
 * Holds the nullable bio text sent in a profile update.
 */
package com.kakao.mmoa.data.request

data class UpdateProfileBioBody(
    val bio: String?,
)
