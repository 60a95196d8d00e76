/*
 * Builds the long-press context menu for one room row from the room list menu resource and acts on
 * the chosen item. A fresh ContextMenuBuilder is made each time the menu is created, given a
 * callback, then inflated.
 */
package app.roomlist

import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.browser.base.ContextMenuBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel

class RoomContextMenuListener(
    private val holder: RoomListAdapter.RoomViewHolder,
    private val room: RoomModel
) : View.OnCreateContextMenuListener {
    override fun onCreateContextMenu(
        menu: ContextMenu?,
        view: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        val builder = ContextMenuBuilder(
            holder.adapter.context,
            menu,
            R.menu.context_menu_room_list
        )

        builder.state.listener = object : ContextMenuBuilder.MenuCallback {
            override fun onMenuInflated(menu: Menu) {
            }

            override fun onMenuItemSelected(item: MenuItem?): Boolean {
                item?: return false

                // Returns true only when delete was chosen and passed to onRoomDelete; a null item
                // or any other id returns false.
                when(item.itemId) {
                    R.id.delete -> {
                        holder.adapter.listener?.onRoomDelete(room)
                    }
                    else -> {
                        return false
                    }
                }

                return true
            }
        }
        // Runs after the callback is attached, so the builder already holds it when the menu is
        // inflated.
        builder.inflateMenu()

    }

}
