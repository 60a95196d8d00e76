/*
 * Holds optional notice text and an extra link, whose visibility flag defaults to false.
 */
package com.kakao.mmoa.data.request

data class NoticeRequestBody(
    val description: String? = null,
    val additionalLink: String? = null,
    val additionalLinkVisible: Boolean = false,
)
