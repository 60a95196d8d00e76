/*
 * Builds the long-press menu for one notification row from the notification context menu resource.
 * It sends the delete item to the adapter's listener with that row's model. NotificationAdapter
 * makes a new instance on every bind, so the menu acts on the model bound at that moment.
 */
package app.notification2

import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.browser.base.ContextMenuBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.NotificationModel

class ContextMenuListener(
    private val adapter: NotificationAdapter,
    val holder: NotificationAdapter.ViewHolder,
    val model: NotificationModel
) : View.OnCreateContextMenuListener {
    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        val builder = ContextMenuBuilder(
            adapter.context,
            menu,
            R.menu.context_menu_notification
        )
        builder.state.listener = object : ContextMenuBuilder.MenuCallback {
            override fun onMenuInflated(menu: Menu?) = Unit

            // Returns true only for the delete item, after passing it on; any other item, or a
            // null one, returns false.
            override fun onMenuItemSelected(item: MenuItem?): Boolean {
                when (item?.itemId) {
                    R.id.delete -> {
                        adapter.listener?.onDeleteClick(model)
                        return true
                    }
                }

                return false
            }
        }
        builder.inflateMenu()
    }
}
