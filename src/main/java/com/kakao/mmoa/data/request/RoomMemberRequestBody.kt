/*
 * Request body carrying a nullable room sid and a room situation.
 */
package com.kakao.mmoa.data.request

import com.kakao.mmoa.data.model.RoomModel

data class RoomMemberRequestBody(
    val roomSid: String?,
    val situation: RoomModel.Situation
)
