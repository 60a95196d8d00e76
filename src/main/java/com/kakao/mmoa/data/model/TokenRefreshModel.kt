/*
 * Groups token refresh fields, all nullable, with expiresIn defaulting to 0.
 */
package com.kakao.mmoa.data.model

data class TokenRefreshModel(
    val refreshToken: String? = null,
    val accessToken: String? = null,
    val tokenType: String? = null,
    val expiresIn: Long = 0L
)
