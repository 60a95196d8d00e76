/*
 * Names the room, by its nullable sid, for a raise-hand call.
 */
package com.kakao.mmoa.data.request

class RoomRaiseHandRequestBody(
    val roomSid: String?,
)
