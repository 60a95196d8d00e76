/*
 * Names a room and its member nids, which default to an empty array.
 */
package com.kakao.mmoa.data.request

class RoomRequestBody(
    val roomSid: String?,
    val memberNids: Array<Int> = arrayOf(),
)
