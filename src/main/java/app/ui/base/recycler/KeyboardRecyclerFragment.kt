/*
 * A list screen for the keyboard tab fragment base that splits its setup across two callbacks.
 * onCreateView asks the subclass for an adapter, wraps it in a CommonRecyclerLayout together with
 * the view model made in onCreate, sets the layout manager, enables pull-to-refresh and returns
 * the layout's root view. onViewCreated first lets the parent register error observers, then calls
 * setUp and binds LiveData to viewLifecycleOwner, so these bindings end with the view. The getters
 * reach into layout and throw if used before onCreateView.
 */
package app.ui.base.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.KeyboardViewModelFragment
import app.ui.common.EmptyView
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.common.recyclerview.SafeLinearLayoutManager

abstract class KeyboardRecyclerFragment<VM : CommonRecyclerViewModel<Repository, Value, Param>,
        Repository : CommonRecyclerRepository<Param, Value>, Value, Param> : KeyboardViewModelFragment<VM, Repository>() {

    lateinit var adapter: CommonRecyclerAdapter<Value, *>
    lateinit var layout: CommonRecyclerLayout<Repository, Value, Param>

    abstract fun createAdapter(): CommonRecyclerAdapter<Value, *>

    /**
     * Override to change scrolling; the default is a SafeLinearLayoutManager on the fragment's
     * context.
     */
    open fun createLayoutManager(): LinearLayoutManager {
        return SafeLinearLayoutManager(requireContext())
    }

    open fun getLayoutResId() = R.layout.common_recyclerview_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only after the root view returned by onCreateView is attached, so setUp works on an
        // inflated layout.
        layout.setUp()
        layout.bindLiveData(requireContext(), viewLifecycleOwner)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        adapter = createAdapter()

        // This uses viewModel, which already exists because onCreate runs before onCreateView.
        layout = CommonRecyclerLayout(inflater,
            container, viewModel, adapter, getLayoutResId())
        layout.setLayoutManager(createLayoutManager())

        layout.setRefreshEnabled(true)

        return layout.rootView
    }

    /**
     * This is valid only after onCreateView has assigned layout.
     */
    fun getRecyclerView(): RecyclerView {
        return layout.recyclerView
    }

    fun getEmptyView(): EmptyView {
        return layout.emptyView
    }

    fun getRootLayout(): RelativeLayout {
        return layout.container
    }

}
