/*
 * Holds an optional display name as a one-field request body.
 */
package com.kakao.mmoa.data.request

data class CheckValidDisplaynameBody(
    val displayName : String?
)
