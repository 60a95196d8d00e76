/*
 * Wraps the nullable sid of the scheduled room that a notification concerns.
 */
package com.kakao.mmoa.data.request

data class NotificationScheduledRoomRequest(
    val roomSid: String?,
)
