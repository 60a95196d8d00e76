/*
 * Wraps an inflated layout holding a swipe-to-refresh list, a loading indicator and stub-backed
 * retry and empty views, and drives them from a Paging adapter. A caller assigns manager, calls
 * initialize() to wire the layout manager, the footer-decorated adapter and the scroll, refresh
 * and retry listeners, then calls observe() and runs collectLoadStates() in a coroutine. Pages
 * flow from the view model's pagingData into the adapter, and the adapter's load states flow back
 * into collectLoadStates(), which sets the visibility of the progress view, refresh spinner, list,
 * empty view and retry view. Swipe and retry both call adapter.refresh() and notify the
 * LoadListener.
 */
package app.paging.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.presenter.scroll.EndlessScrollListener
import app.ui.base.recycler.LoadListener
import app.ui.common.EmptyView
import app.ui.common.ErrorView
import app.util.IntentUtils.log
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.data.model.PagingModel
import kotlinx.coroutines.flow.collectLatest

class CommonPagingRecyclerLayout<Repository : PagingRepository<Result, Param, Value>, Result : PagingModel<Value, Param>, Param : Any, Value : Any>(
        val context: Context,
        inflater: LayoutInflater,
        parent: ViewGroup?,
        val viewModel: PagingViewModel<Repository, Result, Param, Value>,
        val adapter: PagingDataAdapter<Value, *>,
        @LayoutRes layoutId: Int,
        val onCommonRecyclerRefreshListener: LoadListener
) {

    /**
     * Lazy, but the view lookups below read it during construction, so inflation happens when the
     * object is built; attachToRoot is false, so the caller adds view to a parent.
     */
    val view by lazy { inflater.inflate(layoutId, parent, false) }
    val refreshLayout: SwipeRefreshLayout = view.findViewById(R.id.srl_refresh)
    val recyclerView: RecyclerView = view.findViewById(R.id.lv_list)
    val container: RelativeLayout = view.findViewById(R.id.container)
    val progressView: View = view.findViewById(R.id.pb_loading)
    val retryStub: ViewStub = view.findViewById(R.id.vs_retry)
    val emptyStub: ViewStub = view.findViewById(R.id.vs_empty_view)

    // Must be assigned before initialize() is called
    lateinit var manager: LinearLayoutManager
    /**
     * Both are created in initialize(), and collectLoadStates() and the show methods throw
     * UninitializedPropertyAccessException if they touch them before that.
     */
    lateinit var retryView: ErrorView
    lateinit var emptyView: EmptyView

    /**
     * Invoked by showEmpty(true) before the empty view is refreshed.
     */
    var onEmpty: (() -> Unit)? = null
    /**
     * Invoked each time a load state reaches the append NotLoading branch, whether the list ended
     * up empty or not.
     */
    var onLoaded: (() -> Unit)? = null

    /**
     * The setter mirrors the flag onto the SwipeRefreshLayout, and setRefreshing() ignores
     * requests while it is false.
     */
    var refreshEnabled = false
        set(value) {
            refreshLayout.isEnabled = value; field = value
        }

    fun initialize() {
        refreshEnabled = true
        refreshLayout.setOnRefreshListener(RefreshListener(this))

        manager.apply {
            orientation = LinearLayoutManager.VERTICAL
            scrollToPosition(0)
        }
        recyclerView.layoutManager = manager
        recyclerView.itemAnimator = DefaultItemAnimator()

        val listAdapter = adapter
        val footerAdapter = FooterLoadStateAdapter()

        // The RecyclerView gets the concatenation of list and footer, not the PagingDataAdapter
        // itself; the footer shows a progress row during append loads.
        recyclerView.adapter = listAdapter.withLoadStateFooter(footerAdapter)

        retryView = ErrorView(retryStub).apply {
            retryListener = RetryClickListener(this@CommonPagingRecyclerLayout)
        }

        // On reaching the end, EndlessScrollListener calls PagingScrollListener.onLoadMore, which
        // asks the view model to refresh.
        recyclerView.addOnScrollListener(EndlessScrollListener(manager, PagingScrollListener(this)))
        emptyView = EmptyView(view.context, emptyStub, EmptyView.EmptyViewType.MESSAGE_WITH_IMAGE)
        emptyView.setMessage("empty")

    }

    /**
     * Each new PagingData is submitted against the given lifecycle, and every refreshing emission,
     * true or false, shows the progress view.
     */
    fun observe(context: Context, viewLifecycleOwner: LifecycleOwner, lifecycle: Lifecycle) {
        viewModel.pagingData.observe(viewLifecycleOwner) {
            adapter.submitData(lifecycle, it)
        }

        viewModel.refreshing.observe(viewLifecycleOwner) {
            showProgress()
        }

    }


    /**
     * Suspends as long as the collecting coroutine lives, and collectLatest cancels handling of an
     * earlier state once a newer one arrives. Branches are tried in order, so a refresh error or
     * refresh load wins over the append state; an append Loading or Error while refresh is
     * NotLoading matches no branch and changes nothing.
     */
    suspend fun collectLoadStates() {
        adapter.loadStateFlow.collectLatest { state ->
            when {
                state.refresh is LoadState.Error -> {
                    state.log("LoadState.Error")
                    // With an empty repository the list gives way to the retry view. The error
                    // message is shown only when the retry view is already visible, so it appears
                    // when a retry fails again, not on the first failure.
                    if (viewModel.isRepositoryEmpty()) {
                        state.log("if(viewModel.isEmptyResponse()) {")
                        if (retryView.view?.visibility == View.VISIBLE) {
                            with(ErrorModel) {
                                onErrorModel(context, defaultErrorModel((state.refresh as? LoadState.Error)?.error))
                            }
                        }

                        hideProgress()
                        setRefreshing(false)
                        showEmpty(false)
                        showList(false)
                        showRetry(true)

                    } else {
                        state.log("} else{")
                        hideProgress()
                        setRefreshing(false)
                        with(ErrorModel) {
                            onErrorModel(context, defaultErrorModel((state.refresh as? LoadState.Error)?.error))
                        }
                    }
                }
                state.refresh is LoadState.Loading -> {
                    showProgress()
                    state.log("LoadState.Loading")
                }

                state.append is LoadState.NotLoading -> {
                    state.log("LoadState.NotLoading")
                    val endOfPaginationReached: Boolean = state.append.endOfPaginationReached
                    val listSize = adapter.itemCount

                    hideProgress()
                    setRefreshing(false)
                    showRetry(false)

                    // Example: endOfPaginationReached true with itemCount 0 shows the empty view,
                    // while itemCount 0 with more pages still expected keeps the list visible.
                    if (endOfPaginationReached && listSize < 1) {
                        showEmpty(true)
                        showList(false)
                    } else {
                        showEmpty(false)
                        showList(true)
                    }

                    onLoaded?.let { it() }
                }
            }
        }
    }


    /**
     * Throws ClassCastException unless the item animator is a SimpleItemAnimator. initialize()
     * installs a DefaultItemAnimator, which is one, so call this after initialize().
     */
    fun setChangeAnimationsEnabled(enabled: Boolean) {
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = enabled
    }

    fun showList(show: Boolean) {
        recyclerView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showEmpty(show: Boolean) {
        if (show) {
            if (onEmpty != null) onEmpty!!()
            emptyView.refresh()
        } else emptyView.hide()
    }

    fun showRetry(show: Boolean) {
        with(retryView) {
            if (show)
                show()
            else
                hide()
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshEnabled) refreshLayout.isRefreshing = refreshing
    }


    fun showProgress() {
        progressView.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressView.visibility = View.GONE
    }

}
