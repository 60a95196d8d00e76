/*
 * Builds a pull-to-refresh list screen from one inflated layout and drives its states from a
 * CommonRecyclerViewModel. Callers must call setLayoutManager, then setUp, then bindLiveData,
 * because setUp reads the lateinit manager and creates the retry and empty views that the
 * observers use. Swipes, retry clicks and reaching the list's end go to the view model through
 * RefreshListener, RetryClickListener and PaginationListener. Its LiveData results then switch
 * between the list, empty view, retry view and loading indicator.
 */
package app.ui.base.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.browser.base.SnackbarManager
import app.presenter.scroll.EndlessScrollListener
import app.ui.common.EmptyView
import app.ui.common.ErrorView
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommonRecyclerLayout<out Repository : CommonRecyclerRepository<Param, Value>, Value, Param>(inflater: LayoutInflater
                                                                                                  , frameLayout: ViewGroup?
                                                                                                  , val viewModel: CommonRecyclerViewModel<Repository, Value, Param>
                                                                                                  , private val adapter: CommonRecyclerAdapter<Value, *>
                                                                                                  , @LayoutRes layoutRes: Int) {
    /**
     * Lazy, but the findViewById initialisers below read it, so inflation happens during
     * construction; layoutRes must contain every id looked up here.
     */
    val rootView by lazy { inflater.inflate(layoutRes, frameLayout, false) }

    val view: View
        get() = rootView

    private val swipeRefresh: SwipeRefreshLayout = rootView.findViewById(R.id.srl_refresh)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.lv_list)
    private val loadingView: View = rootView.findViewById(R.id.pb_loading)
    private val retryStub: ViewStub = rootView.findViewById(R.id.vs_retry)
    /**
     * Must be assigned through setLayoutManager before setUp reads it.
     */
    lateinit var manager: LinearLayoutManager

    fun setLayoutManager(manager: LinearLayoutManager) {
        this.manager = manager
    }
    private lateinit var retryView: ErrorView

    private val emptyStub: ViewStub = rootView.findViewById(R.id.vs_empty_view)
    lateinit var emptyView: EmptyView
    var onEmpty: (() -> Unit)? = null

    val container: RelativeLayout = rootView.findViewById(R.id.container)
    /**
     * Mirrors the swipe layout's enabled state, so setRefreshing is ignored while pull-to-refresh
     * is disabled.
     */
    private var refreshEnabled: Boolean = false

    fun hideLoading() {
        loadingView.isVisible = false
    }

    fun setUp() {
        setRefreshEnabled(true)
        swipeRefresh.setOnRefreshListener(RefreshListener(this))
        manager.orientation = LinearLayoutManager.VERTICAL
        manager.scrollToPosition(0)
        recyclerView.let {
            it.layoutManager = manager
            it.itemAnimator = DefaultItemAnimator()
            it.adapter = adapter
        }

        retryView = ErrorView(retryStub)
        retryView.retryListener = RetryClickListener(this)

        // 스크롤리스너 추가
        recyclerView.addOnScrollListener(EndlessScrollListener(manager, PaginationListener(this)))

        // Assigned only here, so observers in bindLiveData that touch emptyView fail if they fire
        // before setUp.
        emptyView = EmptyView(rootView.context, emptyStub, EmptyView.EmptyViewType.MESSAGE_WITH_IMAGE)
        emptyView.setMessage("empty")

    }

    fun bindLiveData(context: Context, viewLifecycleOwner: LifecycleOwner) {
        viewModel.items.observe(viewLifecycleOwner, Observer { item ->
            val isRefresh = swipeRefresh.isRefreshing
            hideLoading()
            setRefreshing(false)
            setRetryVisible(false)

            // isEmptyResult reflects the repository's last successful load, so an empty page shows
            // the empty view and the adapter keeps its previous list.
            if (viewModel.repository.isEmptyResult) {
                setEmptyVisible(true)

                setRecyclerVisible(false)
            } else {

                setEmptyVisible(false)
                setRecyclerVisible(true)

                adapter.submitList(item)

                // Scrolls to the top only for a refresh result, 300 ms later on the main thread in
                // viewModelScope, so the job is cancelled if the view model is cleared first.
                if (isRefresh) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        delay(300)
                        recyclerView.scrollToPosition(0)
                    }
                }
            }
        })
        viewModel.exception.observe(viewLifecycleOwner, Observer { exception ->
            if (viewModel.repository.isEmptyResult) {

                // ErrorModel.onErrorModel runs only when the retry view exists and is already
                // visible, so a first failure shows the retry view without it.
                retryView.view?.let {
                    if (it.visibility == View.VISIBLE) {
                        ErrorModel.onErrorModel(context, ErrorModel.defaultErrorModel(exception))
                    }
                }
                hideLoading()
                setRefreshing(false)
                setRetryVisible(false)
                setEmptyVisible(false)

                setRecyclerVisible(false)
                setRetryVisible(true)
            } else {
                hideLoading()
                setRefreshing(false)
                SnackbarManager.show(context.getString(R.string.network_error), type = SnackbarManager.SnackbarType.ERROR)
            }
            exception.printStackTrace()

        })
        // Generic errors always go to ErrorModel.onErrorModel and show the retry view, even when a
        // list is already displayed.
        viewModel.errorModel.observe(viewLifecycleOwner, Observer { error ->
            ErrorModel.onErrorModel(context, error)
            hideLoading()
            setRefreshing(false)
            setRetryVisible(false)
            setEmptyVisible(false)

            setRecyclerVisible(false)
            setRetryVisible(true)
        })


        // Only true is acted on; the items, exception and error observers hide the indicator.
        viewModel.loading.observe(viewLifecycleOwner, {
            if (it == true) {
                showLoading()
            }
        })
    }

    private fun setRecyclerVisible(visible: Boolean) {
        recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Showing also runs onEmpty before the empty view refreshes.
     */
    private fun setEmptyVisible(emptyVisible: Boolean) {
        if (emptyVisible) {
            onEmpty?.invoke()
            emptyView.refresh()

        } else {
            emptyView.hide()
        }
    }

    private fun setRetryVisible(visible: Boolean) {
        if (visible) {
            retryView.show()
        } else {
            retryView.hide()
        }
    }

    fun setRefreshEnabled(enabled: Boolean) {
        swipeRefresh.isEnabled = enabled
        refreshEnabled = enabled
    }

    fun setRefreshing(refreshing: Boolean) {
        // Has no effect while refresh is disabled, leaving the spinner state unchanged.
        if (refreshEnabled) {
            swipeRefresh.isRefreshing = refreshing
        }
    }

    fun showLoading() {
        loadingView.isVisible = true
    }

}
