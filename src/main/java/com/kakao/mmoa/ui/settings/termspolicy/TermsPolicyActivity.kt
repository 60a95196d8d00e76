/*
 * Lists terms and policy entries through the RecyclerActivity base, which this class feeds with a
 * layout id, a view model and a TermsPolicyAdapter. onLayoutCreated collects the layout's views
 * into the binding, onCreate then wires the close button and asks the view model to fetch, and a
 * tapped item is opened through Navigator with its url and blackBg flag. The adapter gets this
 * activity as its item click listener, which is how onItemClick is reached.
 */
package com.kakao.mmoa.ui.settings.termspolicy

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.SheetPanelButtonViews as ActivityTermsPolicyBinding
import app.ui.termspolicy.ActivityFactoryProvider
import app.ui.termspolicy.TermsCloseClickListener
import app.ui.termspolicy.TermsPolicyAdapter
import app.ui.termspolicy.TermsPolicyCallback
import app.ui.termspolicy.TermsPolicyLoader
import app.ui.termspolicy.TermsPolicyModel
import app.ui.termspolicy.ViewModelStoreProvider
import app.sticker.download.Navigator
import app.tracking.ScreenPage
import app.mvvm.BaseViewModel
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.base.recycler.CommonRecyclerViewModel
import app.ui.base.recycler.RecyclerActivity
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R

class TermsPolicyActivity : RecyclerActivity<TermsPolicyCallback, TermsPolicyLoader, TermsPolicyModel, Unit>(), TermsPolicyAdapter.TermsItemClickListener {

    /**
     * Assigned only in onLayoutCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTermsPolicyBinding

    override fun createViewModel(): TermsPolicyCallback {
        val factoryGetter = ActivityFactoryProvider(this)

        return ViewModelLazy(
            TermsPolicyCallback::class, ViewModelStoreProvider(this), factoryGetter
        ).value
    }

    override fun createAdapter(): CommonRecyclerAdapter<TermsPolicyModel, *> =
        TermsPolicyAdapter(this)

    override fun onLayoutCreated(view: View) {
        // Fails with the resource name of the first view missing from the layout
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // The root must be a RelativeLayout for this cast, and every listed id must exist in the
        // layout, or this throws before binding is assigned.
        binding = ActivityTermsPolicyBinding(
            view as RelativeLayout,
            requireView<MaterialButton>(R.id.btn_actionbar_back),
            requireView<ConstraintLayout>(R.id.cl_actionbar),
            view,
            requireView<RecyclerView>(R.id.lv_list),
            requireView<ProgressBar>(R.id.pb_loading),
            requireView<SwipeRefreshLayout>(R.id.srl_refresh),
            requireView<ViewStub>(R.id.vs_empty_view),
            requireView<ViewStub>(R.id.vs_retry)
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_terms_policy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on super.onCreate having already run onLayoutCreated, since binding is lateinit
        // and would throw if still unset.
        binding.button.setOnClickListener(TermsCloseClickListener(this))

        val viewModel = viewModel as CommonRecyclerViewModel<*, *, *>
        viewModel.fetch()

        layout.setRefreshing(false)
    }

    override fun getPageLog() =
        ScreenPage.SETTING_POLICY

    override fun onItemClick(model: TermsPolicyModel) {
        // No second argument is given to Navigator; the page opens from model.url, with
        // model.blackBg passed alongside it.
        val navigator = Navigator(this, null)
        navigator.openTerms(model.url, model.blackBg)
    }
}
