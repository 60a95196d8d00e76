/*
 * Holds rooms with a required pivot string and an optional, mutable impressionId.
 */
package com.kakao.mmoa.data.model

data class RoomsModel(
    val rooms: MutableList<RoomModel> = mutableListOf(),
    val pivot: String?,
    var impressionId: String? = null
)
