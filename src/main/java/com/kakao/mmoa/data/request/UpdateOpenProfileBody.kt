/*
 * Holds the nullable open profile link URL to update.
 */
package com.kakao.mmoa.data.request

data class UpdateOpenProfileBody(
    val openProfileLinkUrl: String?,
)
