/*
 * Looks up the three child views of a history item row by ID and wraps them, with the root, in one
 * binding. A missing view fails at once with its resource name, so no partial binding is ever
 * returned.
 */
package app.search

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.HistoryItemBinding
import com.kakao.mmoa.R

object HistoryItemBinder {
    fun bind(view: View): HistoryItemBinding {
        val i = R.id.iv_history_delete
        val ivHistoryDelete = view.findViewById<ImageView?>(i) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(i)}"
        )

        val i2 = R.id.rl_history_item
        val rlHistoryItem = view.findViewById<RelativeLayout?>(i2) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(i2)}"
        )

        val i3 = R.id.tv_history_title
        val tvHistoryTitle = view.findViewById<TextView?>(i3) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(i3)}"
        )

        // The root itself must be a RelativeLayout; any other root type throws a cast exception
        // here.
        return HistoryItemBinding(view as RelativeLayout, ivHistoryDelete, rlHistoryItem, tvHistoryTitle)
    }
}
