/*
 * Wraps the nullable sid of the room whose schedule starts.
 */
package com.kakao.mmoa.data.request

data class StartScheduleRequestBody(
    val roomSid: String?,
)
