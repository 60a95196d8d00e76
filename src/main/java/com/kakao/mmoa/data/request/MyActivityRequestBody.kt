/*
 * Wraps one required, non-null state string as a request body.
 */
package com.kakao.mmoa.data.request

data class MyActivityRequestBody(
    val state : String
)
