/*
 * Swipe-to-refresh reloads the adapter from scratch, then notifies the layout's LoadListener
 * through onLoaded.
 */
package app.paging.recycler

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val owner: CommonPagingRecyclerLayout<*, *, *, *>) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        owner.adapter.refresh()
        owner.onCommonRecyclerRefreshListener.onLoaded()
    }
}
