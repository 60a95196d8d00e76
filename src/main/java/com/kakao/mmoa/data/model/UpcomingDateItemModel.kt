/*
 * Mutable row state for an upcoming date, tied to a section position.
 */
package com.kakao.mmoa.data.model

data class UpcomingDateItemModel(
    val timeStamp: String?,
    var sectionPosition: Int,
    var sectionDateString: String? = null,
    var monthString: String? = null,
    var isSelectedDate: Boolean = false
)
