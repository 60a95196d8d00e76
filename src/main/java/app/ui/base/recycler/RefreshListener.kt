package app.ui.base.recycler

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull To Refresh 이벤트 핸들러.
 *
 */
class RefreshListener<out Repository : CommonRecyclerRepository<Param, Value>, Value, Param>(private val layout: CommonRecyclerLayout<Repository, Value, Param>) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * Refetches with lastParam, same as the retry button.
     */
    override fun onRefresh() {
        layout.viewModel.refresh()
    }
}
