/*
 * One banner image: its URL and type, both nullable.
 */
package com.kakao.mmoa.data.model

data class BannerImageModel(
    val url: String?,
    val type: Type?
)
