/*
 * Holds the id and username of the Instagram account that is signed in.
 */
package com.kakao.mmoa.data.model

data class InstagramMeModel(
    val id: String?,
    val username: String?
)
