/*
 * Lists recent profile images in a two-column paged grid and hands the picked URL to
 * RecentResultObserver. The layout ID from getLayoutResId and the RecentImageAdapter from
 * createAdapter go to the PagingRecyclerActivity base, and taps reach onImageSelected through
 * OnImageSelectedListener. When the EXTRA_UPLOAD_INCLUDE extra is true, the pick is first sent to
 * the server; otherwise it is published at once. Either way the URL ends up in the view model's
 * selectedImageUrl.
 */
package com.kakao.mmoa.ui.profile.image.recent

import android.os.Bundle
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import app.paging.recycler.PagingRecyclerActivity
import app.profile.image.recent.RecentImageAdapter
import app.profile.image.recent.RecentImageViewModel
import app.profile.image.recent.RecentResultObserver
import app.tracking.ScreenPage
import app.ui.binding.SheetButtonViews
import androidx.paging.PagingDataAdapter
import app.profile.image.PutSelectedImageCoroutine
import app.profile.image.recent.RecentImageRepository
import com.kakao.mmoa.data.model.RecentImagePagingModel
import kotlinx.coroutines.launch

class RecentProfileImageActivity :
    PagingRecyclerActivity<RecentImageViewModel, RecentImageRepository, RecentImagePagingModel, String, String>(),
    RecentImageAdapter.OnImageSelectedListener {
    override fun getLayoutResId(): Int {
        return R.layout.activity_recent_profile_image
    }

    // Binds the views of the layout inflated by the paging screen, failing on the first missing one
    private val binding: SheetButtonViews by lazy {
        // Reads the already inflated layout.view instead of inflating again, so this must not run
        // before the base class has set up layout; its first use is in onCreate after
        // super.onCreate.
        val view = layout.view
        // Tracks the ID being looked up, so the exception names the view that was absent.
        var missingId = R.id.btn_actionbar_back
        val btnActionbarBack = view.findViewById<MaterialButton>(R.id.btn_actionbar_back)
        if (btnActionbarBack != null) {
            missingId = R.id.cl_actionbar
            val clActionbar = view.findViewById<ConstraintLayout>(R.id.cl_actionbar)
            if (clActionbar != null) {
                // The root must be a RelativeLayout or this cast throws; it is passed to
                // SheetButtonViews twice.
                val rootLayout = view as RelativeLayout
                missingId = R.id.lv_list
                val lvList = view.findViewById<RecyclerView>(R.id.lv_list)
                if (lvList != null) {
                    missingId = R.id.pb_loading
                    val pbLoading = view.findViewById<ProgressBar>(R.id.pb_loading)
                    if (pbLoading != null) {
                        missingId = R.id.srl_refresh
                        val srlRefresh = view.findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
                        if (srlRefresh != null) {
                            missingId = R.id.vs_empty_view
                            val vsEmptyView = view.findViewById<ViewStub>(R.id.vs_empty_view)
                            if (vsEmptyView != null) {
                                missingId = R.id.vs_retry
                                val vsRetry = view.findViewById<ViewStub>(R.id.vs_retry)
                                if (vsRetry != null) {
                                    return@lazy SheetButtonViews(
                                        rootLayout, btnActionbarBack, clActionbar, rootLayout, lvList,
                                        pbLoading, srlRefresh, vsEmptyView, vsRetry
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPageLog(): ScreenPage = ScreenPage.PROFILE_RECENT_IMAGE

    override fun createViewModel(): RecentImageViewModel {
        return ViewModelLazy(
            RecentImageViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory }
        ).value
    }

    override fun createAdapter(): PagingDataAdapter<String, *> {
        // The activity fills both arguments; it also implements
        // RecentImageAdapter.OnImageSelectedListener.
        return RecentImageAdapter(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (viewModel as RecentImageViewModel).run {
            // isLoading holds the EXTRA_UPLOAD_INCLUDE flag, default false, and onImageSelected
            // uses it to decide whether the server is called before the URL is published.
            isLoading = intent.getBooleanExtra("EXTRA_UPLOAD_INCLUDE", false)
            selectedImageUrl.observe(
                this@RecentProfileImageActivity,
                RecentResultObserver(this@RecentProfileImageActivity)
            )
        }

        with(layout) {
            // Two spans per row, replacing any layout manager set before.
            recyclerView.layoutManager = GridLayoutManager(this@RecentProfileImageActivity, 2)
        }

        // Closes the screen without publishing anything to selectedImageUrl.
        binding.button.setOnClickListener {
            finish()
        }

        // The lambda assigned to onEmpty sets the empty view's text to the recent-image message.
        layout.onEmpty = {
            emptyView.setMessageRes(R.string.empty_view_msg_recent_profile_image)
        }
    }

    override fun onImageSelected(url: String) {
        (viewModel as RecentImageViewModel).run {
            // The picked URL becomes the profile image right away and the result is awaited inside
            // viewModelScope; the URL is handed back only once the server has set it.
            if (isLoading) {
                viewModelScope.launch {
                    postResponse(repository.apiCall { PutSelectedImageCoroutine(url).invoke() }) {
                        selectedImageUrl.value = url
                    }
                }
            } else {
                // Without the flag the URL is published immediately and no request is made.
                selectedImageUrl.value = url
            }
        }
    }
}
