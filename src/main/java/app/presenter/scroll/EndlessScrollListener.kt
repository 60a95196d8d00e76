/*
 * Calls onLoadMore once scrolling brings the last visible item within visibleThreshold of the end
 * of the list. It remembers the last item count and the last visible position, and it checks again
 * only when either has changed, so repeated scroll events at the same spot do not fire again.
 */
package app.presenter.scroll

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(private val layoutManager: LinearLayoutManager, private val loadMoreListener: OnLoadMoreListener) : RecyclerView.OnScrollListener() {

	interface OnLoadMoreListener {
		fun onLoadMore()
	}

	// The minimum amount of items to have below your current scroll position
	// before loading more.
	private var visibleThreshold = 1

	private val isGridLayout : Boolean = layoutManager is GridLayoutManager
	private var itemCount = 0
	private var lastVisibleItemPosition = 0
	private var previousLastVisibleItemPosition = 0
	private var previousTotalItemCount = 0

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		itemCount = layoutManager.itemCount
		lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
		if (previousTotalItemCount != itemCount || previousLastVisibleItemPosition != lastVisibleItemPosition) {
			previousTotalItemCount = itemCount
			previousLastVisibleItemPosition = lastVisibleItemPosition
			// With 20 items and a threshold of 1, the call fires once position 19 is visible,
			// since 19 >= 20 - 1.
			if (lastVisibleItemPosition >= itemCount - visibleThreshold) {
				loadMoreListener.onLoadMore()
			}
		}
	}
}
