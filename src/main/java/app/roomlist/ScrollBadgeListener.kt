/*
 * Shows the fragment's scroll-to-top button once the list's total vertical scroll offset exceeds
 * 100 and hides it otherwise. The per-event dy parameter is shadowed and not used.
 */
package app.roomlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollBadgeListener(private val fragment: RoomListFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val dy = recyclerView.computeVerticalScrollOffset()
        fragment.fabScrollToTop.visibility = if (dy > 100) View.VISIBLE else View.GONE
    }
}
