/*
 * Retry clicks reload the adapter and notify the layout's LoadListener, the same as swipe refresh.
 */
package app.paging.recycler

import android.view.View

class RetryClickListener(private val owner: CommonPagingRecyclerLayout<*, *, *, *>) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.adapter.refresh()
        owner.onCommonRecyclerRefreshListener.onLoaded()
    }
}
