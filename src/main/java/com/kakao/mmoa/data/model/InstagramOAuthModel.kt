/*
 * Holds the access token and user id returned by Instagram OAuth.
 */
package com.kakao.mmoa.data.model

data class InstagramOAuthModel(
    val accessToken: String?,
    val userId: Long?
)
