/*
 * Wraps a mutable list of support entries for a room's users.
 */
package com.kakao.mmoa.data.model

data class RoomSupportModel(
    val list: MutableList<RoomSupportUserModel>
)
