/*
 * Backs PagingModel with the items list, passing String as its second type argument.
 */
package com.kakao.mmoa.data.model

import app.roomlist.RoomListItemModel

data class RoomListPagingModel(
    val items: MutableList<RoomListItemModel> = mutableListOf()
) : PagingModel<RoomListItemModel, String>() {
    /**
     * Returns the items instance itself, so changes made through list also appear in items.
     */
    override val list: MutableList<RoomListItemModel> get() = items
}
