/*
 * Carries one nullable URL string.
 */
package com.kakao.mmoa.data.model

data class ReportUrlModel (
    val url: String?
)
