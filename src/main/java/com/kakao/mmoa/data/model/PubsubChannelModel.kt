/*
 * Carries a channel name and a channel key, both nullable.
 */
package com.kakao.mmoa.data.model

data class PubsubChannelModel(
    val channelName: String?,
    val channelKey: String?
)
