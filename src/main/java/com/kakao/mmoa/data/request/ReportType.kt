/*
 * Lists the five kinds of target a ReportRequestBody can report.
 */
package com.kakao.mmoa.data.request

enum class ReportType {
    IN_ROOM_PROFILE,
    PROFILE,
    ROOM_TITLE,
    ROOM_DESCRIPTION,
    SCHEDULE,
}
