/*
 * Wraps one optional target profile sid as a request body.
 */
package com.kakao.mmoa.data.request

data class FollowBody(
    val targetProfileSid : String?
)
