/*
 * Compares room list items for the paging adapter: identity is plain equality, and the content
 * check depends on the item type.
 */
package app.roomlist

import androidx.recyclerview.widget.DiffUtil

class RoomDiffCallback : DiffUtil.ItemCallback<RoomListItemModel>() {
    override fun areItemsTheSame(oldItem: RoomListItemModel, newItem: RoomListItemModel): Boolean {
        return oldItem == newItem
    }

    // Branches follow the ordinals of the item type
    override fun areContentsTheSame(oldItem: RoomListItemModel, newItem: RoomListItemModel): Boolean {
        // A null type throws here; ordinal 0 compares only sectionType, while 1 and 2 compare the
        // room's roomSid and status.
        return when(oldItem.type!!.ordinal) {
            0 -> oldItem.sectionType == newItem.sectionType
            1,
            2 -> oldItem.roomModel?.roomSid == newItem.roomModel?.roomSid && oldItem.roomModel?.status == newItem.roomModel?.status
            else -> oldItem == newItem
        }
    }
}
