package com.kakao.mmoa.data.model

/**
 * profileNid is a non-null Int, while profileSid may be null.
 */
data class NotificationStateModel(
    val hasUnMarked: Boolean, // 안 읽은 알림 있음?
    val profileNid: Int,
    val profileSid: String?
)
