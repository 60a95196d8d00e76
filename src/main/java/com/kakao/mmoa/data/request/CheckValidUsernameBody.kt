/*
 * Holds an optional user name as a one-field request body.
 */
package com.kakao.mmoa.data.request

data class CheckValidUsernameBody(
    val userName : String?
)
