/*
 * Pairs an optional target profile sid with an optional nf string.
 */
package com.kakao.mmoa.data.request

data class FollowNFBody(
    val targetProfileSid : String?,
    val nf : String?,
)
