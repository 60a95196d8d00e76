/*
 * Request body holding a single nullable website link value.
 */
package com.kakao.mmoa.data.request

data class UpdateProfileWebsiteLinkBody(
    val websiteLink: String?
)
