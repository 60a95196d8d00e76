/*
 * Sends an emoji reaction tied to a room and to a profile's nid and sid.
 */
package com.kakao.mmoa.data.request

class RoomReactionRequestBody(
    val roomSid: String?,
    val profileNid: Int,
    val profileSid: String?,
    val emoji: String?,
)
