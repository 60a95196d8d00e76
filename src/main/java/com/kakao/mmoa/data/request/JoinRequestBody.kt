/*
 * Holds one flag, fromInvitation, which defaults to false when omitted.
 */
package com.kakao.mmoa.data.request

data class JoinRequestBody(
    val fromInvitation : Boolean = false
)
