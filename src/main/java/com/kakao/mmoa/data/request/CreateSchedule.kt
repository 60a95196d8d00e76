/*
 * Groups an optional title, description, topics and scheduled time as text.
 */
package com.kakao.mmoa.data.request

data class CreateSchedule(
    val title : String?,
    val description :String?,
    val topicList : Array<String>?,
    val scheduledAt : String?,
)
