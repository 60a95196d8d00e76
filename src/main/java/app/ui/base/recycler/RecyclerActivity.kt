/*
 * An activity base for list screens that builds the whole list in onCreate, after the parent's
 * onCreate. It creates the adapter, inflates a CommonRecyclerLayout with no parent, sets the
 * layout manager and runs setUp. It then calls the onLayoutCreated hook and binds LiveData with
 * the activity as both context and lifecycle owner. Last, it enables refresh and sets the content
 * view to whatever getLayoutView returns.
 */
package app.ui.base.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvvm.BaseActivity
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.common.recyclerview.SafeLinearLayoutManager

abstract class RecyclerActivity<VM : CommonRecyclerViewModel<Repository, Value, Param>, Repository : CommonRecyclerRepository<Param, Value>, Value : Any, Param>
    : BaseActivity<VM, Repository>() {

    lateinit var adapter: CommonRecyclerAdapter<Value, *>
    lateinit var layout: CommonRecyclerLayout<Repository, Value, Param>

    abstract fun createAdapter(): CommonRecyclerAdapter<Value, *>

    open fun getLayoutResId() = R.layout.common_recyclerview_layout

    open fun createLayoutManager(): LinearLayoutManager {
        return SafeLinearLayoutManager(this)
    }

    /**
     * A hook that runs after setUp but before LiveData is bound, so subclasses can adjust views
     * before the first data arrives.
     */
    open fun onLayoutCreated(view: View) {
        // DO NOTHING
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = createAdapter()

        // The null parent means the layout is inflated without a container.
        layout = CommonRecyclerLayout(LayoutInflater.from(this),
                null, viewModel, adapter, getLayoutResId())
        layout.setLayoutManager(createLayoutManager())

        layout.setUp()
        onLayoutCreated(layout.rootView)

        layout.bindLiveData(this, this)

        layout.setRefreshEnabled(true)

        setContentView(getLayoutView())
    }

    /**
     * Override to wrap the list in another view; the result becomes the activity's content view.
     */
    open fun getLayoutView(): View {
        return layout.rootView
    }

}
