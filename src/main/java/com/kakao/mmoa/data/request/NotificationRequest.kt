/*
 * Pairs a push token with the DeviceInfo UUID and the FCM type by default.
 */
package com.kakao.mmoa.data.request

import app.sticker.download.DeviceInfo

data class NotificationRequest(
    val token: String,
    val device: String? = DeviceInfo.instance.deviceUuid,
    val type: String = "FCM",
)
