/*
 * Base activity for screens that show a paged list. Subclasses supply the PagingDataAdapter and
 * may override the layout resource. onCreate passes the adapter, view model and layout resource
 * into a CommonPagingRecyclerLayout, assigns it a linear layout manager and initializes it before
 * the subclass hook gets its view. It then sets that view as content, collects load states in a
 * coroutine tied to the activity lifecycle and makes the layout observe the view model, with this
 * activity as lifecycle owner and load listener.
 */
package app.paging.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.mvvm.BaseActivity
import app.ui.base.recycler.LoadListener
import app.ui.common.EmptyView
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.PagingModel
import com.kakao.mmoa.ui.common.recyclerview.SafeLinearLayoutManager
import kotlinx.coroutines.launch
import androidx.paging.PagingDataAdapter

abstract class PagingRecyclerActivity<
    VM : PagingViewModel<Repository, Result, Param, Value>,
    Repository : PagingRepository<Result, Param, Value>,
    Result : PagingModel<Value, Param>,
    Param : Any,
    Value : Any
> : BaseActivity<VM, Repository>(), LoadListener  {

    lateinit var adapter: PagingDataAdapter<Value, *>
    lateinit var layout: CommonPagingRecyclerLayout<Repository, Result, Param, Value>

    val emptyView: EmptyView get() = layout.emptyView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = createAdapter()

        // Built after createAdapter because the layout takes that adapter instance; passing this
        // makes the activity the layout's refresh listener.
        layout = CommonPagingRecyclerLayout(
            context = this,
            inflater = LayoutInflater.from(this),
            parent = null,
            viewModel = viewModel,
            adapter = adapter,
            layoutId = getLayoutResId(),
            onCommonRecyclerRefreshListener = this)

        layout.manager = SafeLinearLayoutManager(this)
        layout.initialize()
        onLayoutViewCreated(layout.view)
        layout.refreshEnabled = true

        setContentView(layout.view)
        lifecycleScope.launch {
            layout.collectLoadStates()
        }
        layout.observe(this, this, lifecycle)

    }

    // Left empty here, unlike the fragment version, so this class does not hide the layout's
    // progress indicator; subclasses may override it.
    override fun onLoaded() {
    }

    abstract fun createAdapter(): PagingDataAdapter<Value, *>

    open fun getLayoutResId(): Int {
        return R.layout.common_recyclerview_layout
    }

    open fun onLayoutViewCreated(view: View) {
    }
}
