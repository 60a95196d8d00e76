/*
 * Pairs a list of scheduled rooms with a separately supplied size.
 */
package com.kakao.mmoa.data.model

data class ScheduledRoomsModel(
    val list: List<ScheduledRoomModel>,
    val size: Int
)
