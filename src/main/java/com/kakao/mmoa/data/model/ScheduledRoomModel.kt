/*
 * Mutable holder for a scheduled room's id, title and time string.
 */
package com.kakao.mmoa.data.model

data class ScheduledRoomModel(
    var roomSid: String? = null,
    var title: String? = null,
    var scheduledAt: String? = null
)
