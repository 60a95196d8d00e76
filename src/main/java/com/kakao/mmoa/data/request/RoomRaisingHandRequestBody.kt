/*
 * Carries only a boolean saying whether a hand is raised.
 */
package com.kakao.mmoa.data.request

class RoomRaisingHandRequestBody(
    val raisingHand: Boolean,
)
