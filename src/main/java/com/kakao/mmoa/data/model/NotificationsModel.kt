package com.kakao.mmoa.data.model

/**
 * @description Notification List Model Info
 */
data class NotificationsModel(
    val history: List<NotificationModel>, // Notification Data List
    val profileNid: Int,
    val profileSid: String? = null // Sid
)
