/*
 * Wraps a page of schedule items. list returns items, and pivot is the mutable String paging key.
 */
package com.kakao.mmoa.data.model

import app.schedule.list.ScheduleItem

data class BaseSchedulesPagingModel (
        val items: List<ScheduleItem> = ArrayList<ScheduleItem>(),
        override var pivot: String? = null
): PagingModel<ScheduleItem, String>() {

    override val list: List<ScheduleItem>
        get() = items
}
