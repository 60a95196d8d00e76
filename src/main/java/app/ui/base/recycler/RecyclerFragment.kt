/*
 * A bottom-sheet list base built on ViewModelFragment. onCreateView creates the adapter and a
 * CommonRecyclerLayout around the view model that was built in onCreate. It then sets the layout
 * manager, enables refresh and returns the root view. onViewCreated calls super first, which
 * registers the error and exception observers, and then runs setUp and binds LiveData to
 * viewLifecycleOwner. getRecyclerView and getEmptyView read from layout, so they must not be
 * called before onCreateView.
 */
package app.ui.base.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.ViewModelFragment
import app.ui.common.EmptyView
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.common.recyclerview.SafeLinearLayoutManager

abstract class RecyclerFragment<VM : CommonRecyclerViewModel<Repository, Value, Param>,
        Repository : CommonRecyclerRepository<Param, Value>, Value, Param> : ViewModelFragment<VM, Repository>() {

    lateinit var adapter: CommonRecyclerAdapter<Value, *>
    lateinit var layout: CommonRecyclerLayout<Repository, Value, Param>

    abstract fun createAdapter(): CommonRecyclerAdapter<Value, *>

    open fun createLayoutManager(): LinearLayoutManager {
        return SafeLinearLayoutManager(requireContext())
    }

    open fun getLayoutResId() = R.layout.common_recyclerview_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layout.setUp()
        // Tying the bindings to viewLifecycleOwner drops them when the sheet's view is destroyed,
        // even if the fragment lives on.
        layout.bindLiveData(requireContext(), viewLifecycleOwner)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        adapter = createAdapter()

        // The layout is inflated against the container that the fragment manager passes in, which
        // may be null.
        layout = CommonRecyclerLayout(inflater,
                container, viewModel, adapter, getLayoutResId())
        layout.setLayoutManager(createLayoutManager())

        layout.setRefreshEnabled(true)

        return layout.rootView
    }

    fun getRecyclerView(): RecyclerView {
        return layout.recyclerView
    }

    fun getEmptyView(): EmptyView {
        return layout.emptyView
    }

}
