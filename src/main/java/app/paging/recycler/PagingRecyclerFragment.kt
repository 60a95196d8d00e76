/*
 * Fragment version of the paged-list base. onCreateView builds the CommonPagingRecyclerLayout from
 * the subclass adapter and layout resource. onViewCreated then initializes it, collects load
 * states in the view lifecycle's scope and starts observing. Unlike in the activity, the subclass
 * hook gets the view before the layout manager is assigned and before initialize runs, and
 * onLoaded hides the progress indicator. onResume refreshes the adapter when a subclass opts in.
 */
package app.paging.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.KeyboardViewModelFragment
import app.ui.base.recycler.LoadListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.PagingModel
import com.kakao.mmoa.ui.common.recyclerview.SafeLinearLayoutManager
import com.kakao.mmoa.ui.main.MainTabActivity
import kotlinx.coroutines.launch
import androidx.paging.PagingDataAdapter

abstract class PagingRecyclerFragment<
		VM : PagingViewModel<Repository, Result, Param, Value>,
		Repository : PagingRepository<Result, Param, Value>,
		Result : PagingModel<Value, Param>,
		Param : Any,
		Value : Any
		> : KeyboardViewModelFragment<VM, Repository>(), LoadListener {

	lateinit var adapter: PagingDataAdapter<Value, *>
	lateinit var layout: CommonPagingRecyclerLayout<Repository, Result, Param, Value>

	val emptyView: app.ui.common.EmptyView get() = layout.emptyView
	val recyclerView: RecyclerView get() = layout.recyclerView

	override fun onResume() {
		super.onResume()

		// With a host other than MainTabActivity both values are null, so the refresh check still
		// runs. It is skipped only while the bottom sheet is expanded and a mini player fragment
		// exists.
		val bottomSheet = (activity as? MainTabActivity)?.bottomSheet
		if (bottomSheet?.state != BottomSheetBehavior.STATE_EXPANDED
				|| (activity as? MainTabActivity)?.miniPlayerFragment == null) {

			// The data source sets isLoading to true on every load result, so this holds once a
			// page load has returned.
			if (shouldRefreshOnResume() && (viewModel.repository.isLoading)) {
				// 데이터 갱신
				layout.adapter.refresh()
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		layout.initialize()
		// Scoped to viewLifecycleOwner so collection stops when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			layout.collectLoadStates()
		}

		layout.observe(requireContext(), viewLifecycleOwner, lifecycle)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		adapter = createAdapter()

		layout = CommonPagingRecyclerLayout(
			requireContext(),
			inflater,
			container,
			viewModel,
			adapter,
			getLayoutResId(),
			this
		)
		onLayoutViewCreated(layout.view)

		val manager = SafeLinearLayoutManager(requireContext())
		layout.manager = manager
		layout.refreshEnabled = true

		return layout.view
	}

	override fun onLoaded() {
		layout.hideProgress()
	}

	// onResume 시 목록 새로고침 여부
	open fun shouldRefreshOnResume(): Boolean {
		return false
	}

	abstract fun createAdapter(): PagingDataAdapter<Value, *>

	open fun getLayoutResId(): Int {
		return R.layout.common_recyclerview_layout
	}

	open fun onLayoutViewCreated(view: View) {}
}
