/*
 * On click, expands the fragment's app bar and smoothly scrolls the list back to position 0, so
 * the header returns along with the first row.
 */
package app.roomlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollToTopClickListener(
    private val recyclerView: RecyclerView,
    private val fragment: RoomListFragment
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.appBar.setExpanded(true)
        recyclerView.smoothScrollToPosition(0)
    }
}
