/*
 * Holds the nullable display name sent in a profile update.
 */
package com.kakao.mmoa.data.request

data class UpdateProfileDisplayNameBody(
    val displayName: String?,
)
