/*
 * Carries a room visibility as a free-form string with no default.
 */
package com.kakao.mmoa.data.request

class RoomVisibilityRequestBody(
    val visibility: String,
)
