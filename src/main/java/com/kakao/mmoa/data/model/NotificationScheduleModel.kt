package com.kakao.mmoa.data.model

/**
 * profileNid is a non-null Int, while the sid fields may be null.
 */
data class NotificationScheduleModel(
    val profileSid: String?, // profile token
    val profileNid: Int, // profile id
    val roomSid: String?,
    val isNotified: Boolean
)
