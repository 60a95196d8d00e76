package app.ui.base.recycler

import android.view.View

/**
 * <p>
 * Retry 클릭 이벤트 핸들러.
 *
 */
class RetryClickListener<out Repository : CommonRecyclerRepository<Param, Value>, Value, Param>(private val layout: CommonRecyclerLayout<Repository, Value, Param>) : View.OnClickListener {
    /**
     * Repeats the fetch with the parameter of the last request.
     */
    override fun onClick(v: View?) {
        layout.viewModel.fetch(layout.viewModel.lastParam)
    }
}
