/*
 * Describes a report of a profile or room, where every field is nullable and the reason is
 * numeric.
 */
package com.kakao.mmoa.data.request

data class ReportRequestBody(
    val profileSid: String?,
    val roomSid: String?,
    val type: ReportType?,
    val reason: Int?,
    val reasonDetail: String?,
)
