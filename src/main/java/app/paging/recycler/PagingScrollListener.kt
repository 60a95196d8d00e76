/*
 * Forwards the endless-scroll load-more callback to the owning layout's view model refresh().
 */
package app.paging.recycler

import app.presenter.scroll.EndlessScrollListener

class PagingScrollListener(private val owner: CommonPagingRecyclerLayout<*, *, *, *>) : EndlessScrollListener.OnLoadMoreListener {
    override fun onLoadMore() {
        owner.viewModel.refresh()
    }
}
