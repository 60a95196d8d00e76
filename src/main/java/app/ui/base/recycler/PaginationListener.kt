package app.ui.base.recycler

import app.presenter.scroll.EndlessScrollListener

/**
 * Forwards the end-of-list event from EndlessScrollListener to the view model's onLoadMore, which
 * does nothing unless overridden.
 */
class PaginationListener<out Repository : CommonRecyclerRepository<Param, Value>, Value, Param>(private val layout: CommonRecyclerLayout<Repository, Value, Param>) : EndlessScrollListener.OnLoadMoreListener {
    override fun onLoadMore() {
        layout.viewModel.onLoadMore()
    }
}
