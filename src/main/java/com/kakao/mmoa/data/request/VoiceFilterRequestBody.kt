/*
 * Request body holding a single effect string for a voice filter.
 */
package com.kakao.mmoa.data.request

class VoiceFilterRequestBody(
    val effect: String
)
