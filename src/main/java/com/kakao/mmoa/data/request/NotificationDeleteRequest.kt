/*
 * Wraps one nullable id that names the notification to delete.
 */
package com.kakao.mmoa.data.request

data class NotificationDeleteRequest(
    val id: String?,
)
