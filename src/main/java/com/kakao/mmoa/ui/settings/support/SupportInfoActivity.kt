/*
 * Shows the support information screen, with a back button, a confirm button and a description
 * that carries a link. `binding` inflates the layout on first access in `onCreate` and checks
 * seventeen children in a fixed order. It throws with the resource name of the first one absent,
 * or returns them all in one binding object. `onCreate` then attaches a `SupportInfoClickListener`
 * to each button with a distinct integer. It hands the second description text view, a string
 * resource key and a site URL to the `setLinkText` extension.
 */
package com.kakao.mmoa.ui.settings.support

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.mvvm.BaseActivity
import app.mvvm.BaseRepository
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import app.ui.binding.SupportInfoBinding
import app.tracking.ScreenPage
import support.SupportInfoClickListener
import support.SupportInfoViewModel
import textlink.setLinkText
import h.a.a.config.AppConfig
import androidx.viewbinding.ViewBindings as ViewFinder

class SupportInfoActivity : BaseActivity<SupportInfoViewModel, BaseRepository>() {

    override fun getPageLog(): ScreenPage = ScreenPage.SUPPORT_INFO

    /**
     * The `viewModels()` delegate is read at once, so the view model is created or fetched here
     * and kept for this activity across configuration changes.
     */
    override fun createViewModel(): SupportInfoViewModel {
        val propertyDelegate = viewModels<SupportInfoViewModel>()

        return propertyDelegate.value
    }

    /**
     * Lazy, so the layout is inflated exactly once, at the first read in `setContentView`, and
     * every later `binding` use sees that same tree.
     */
    val binding: SupportInfoBinding by lazy { createBinding() }

    // Inflates the layout and binds each required child; a missing child is reported by its resource name
    private fun createBinding(): SupportInfoBinding {
        // A null parent with `attachToRoot` false gives a detached tree whose root layout
        // parameters are supplied later by `setContentView`.
        val view = layoutInflater.inflate(R.layout.activity_support_info, null, false)
        // `id` is overwritten just before each lookup and left alone on success, so after a null
        // result it still holds the failing ID. For example, if `iv_support_info2` is absent, `id`
        // equals `R.id.iv_support_info2` when control reaches the throw below.
        var id = R.id.btn_actionbar_back
        // Each nullable cast yields null only for an absent view; a present view of the wrong type
        // throws `ClassCastException` instead of the missing-view error.
        val btnActionbarBack = ViewFinder.findChildViewById<View>(view, R.id.btn_actionbar_back) as MaterialButton?
        if (btnActionbarBack != null) {
            id = R.id.btn_confirm
            val btnConfirm = ViewFinder.findChildViewById<View>(view, R.id.btn_confirm) as MaterialButton?
            if (btnConfirm != null) {
                id = R.id.cl_actionbar
                val clActionbar = ViewFinder.findChildViewById<View>(view, R.id.cl_actionbar) as ConstraintLayout?
                if (clActionbar != null) {
                    id = R.id.cl_content
                    val clContent = ViewFinder.findChildViewById<View>(view, R.id.cl_content) as ConstraintLayout?
                    if (clContent != null) {
                        // The three sub containers, then their three images, are checked in
                        // numeric order, so the lowest-numbered absent one is the one reported.
                        id = R.id.cl_support_info_sub1
                        val clSupportInfoSub1 =
                            ViewFinder.findChildViewById<View>(view, R.id.cl_support_info_sub1) as ConstraintLayout?
                        if (clSupportInfoSub1 != null) {
                            id = R.id.cl_support_info_sub2
                            val clSupportInfoSub2 =
                                ViewFinder.findChildViewById<View>(view, R.id.cl_support_info_sub2) as ConstraintLayout?
                            if (clSupportInfoSub2 != null) {
                                id = R.id.cl_support_info_sub3
                                val clSupportInfoSub3 =
                                    ViewFinder.findChildViewById<View>(view, R.id.cl_support_info_sub3) as ConstraintLayout?
                                if (clSupportInfoSub3 != null) {
                                    id = R.id.iv_support_info1
                                    val ivSupportInfo1 =
                                        ViewFinder.findChildViewById<View>(view, R.id.iv_support_info1) as ImageView?
                                    if (ivSupportInfo1 != null) {
                                        id = R.id.iv_support_info2
                                        val ivSupportInfo2 =
                                            ViewFinder.findChildViewById<View>(view, R.id.iv_support_info2) as ImageView?
                                        if (ivSupportInfo2 != null) {
                                            id = R.id.iv_support_info3
                                            val ivSupportInfo3 =
                                                ViewFinder.findChildViewById<View>(view, R.id.iv_support_info3) as ImageView?
                                            if (ivSupportInfo3 != null) {
                                                // The top image is checked after all three numbered
                                                // images, so it is reported only when those are
                                                // present.
                                                id = R.id.iv_top_image
                                                val ivTopImage =
                                                    ViewFinder.findChildViewById<View>(view, R.id.iv_top_image) as ImageView?
                                                if (ivTopImage != null) {
                                                    // Description lookups start at
                                                    // `tv_support_info_desc2`; only the second and third
                                                    // description views are required and bound here.
                                                    id = R.id.tv_support_info_desc2
                                                    val tvSupportInfoDesc2 = ViewFinder.findChildViewById<View>(
                                                        view, R.id.tv_support_info_desc2
                                                    ) as TextView?
                                                    if (tvSupportInfoDesc2 != null) {
                                                        id = R.id.tv_support_info_desc3
                                                        val tvSupportInfoDesc3 = ViewFinder.findChildViewById<View>(
                                                            view, R.id.tv_support_info_desc3
                                                        ) as TextView?
                                                        if (tvSupportInfoDesc3 != null) {
                                                            id = R.id.tv_support_info_subtitle1
                                                            val tvSupportInfoSubtitle1 = ViewFinder.findChildViewById<View>(
                                                                view, R.id.tv_support_info_subtitle1
                                                            ) as TextView?
                                                            if (tvSupportInfoSubtitle1 != null) {
                                                                id = R.id.tv_support_info_subtitle2
                                                                val tvSupportInfoSubtitle2 = ViewFinder.findChildViewById<View>(
                                                                    view, R.id.tv_support_info_subtitle2
                                                                ) as TextView?
                                                                if (tvSupportInfoSubtitle2 != null) {
                                                                    id = R.id.tv_support_info_subtitle3
                                                                    val tvSupportInfoSubtitle3 =
                                                                        ViewFinder.findChildViewById<View>(
                                                                            view, R.id.tv_support_info_subtitle3
                                                                        ) as TextView?
                                                                    if (tvSupportInfoSubtitle3 != null) {
                                                                        // The title is the last lookup, so reaching the
                                                                        // return means all seventeen children were found.
                                                                        id = R.id.tv_support_info_title
                                                                        val tvSupportInfoTitle =
                                                                            ViewFinder.findChildViewById<View>(
                                                                                view, R.id.tv_support_info_title
                                                                            ) as TextView?
                                                                        if (tvSupportInfoTitle != null) {
                                                                            // Arguments are positional and must follow the
                                                                            // binding constructor's parameter order. The root
                                                                            // cast fails with `ClassCastException` if the
                                                                            // layout's top element is not a `ConstraintLayout`.
                                                                            return SupportInfoBinding(
                                                                                view as ConstraintLayout,
                                                                                btnActionbarBack, btnConfirm,
                                                                                clActionbar, clContent,
                                                                                clSupportInfoSub1, clSupportInfoSub2,
                                                                                clSupportInfoSub3, ivSupportInfo1,
                                                                                ivSupportInfo2, ivSupportInfo3,
                                                                                ivTopImage, tvSupportInfoDesc2,
                                                                                tvSupportInfoDesc3,
                                                                                tvSupportInfoSubtitle1,
                                                                                tvSupportInfoSubtitle2,
                                                                                tvSupportInfoSubtitle3,
                                                                                tvSupportInfoTitle
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. `getResourceName` turns the last assigned
        // `id` into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // One listener class serves both buttons, distinguished only by the integer argument: 1
        // for back, 0 for confirm.
        binding.btnActionbarBack.setOnClickListener(
            SupportInfoClickListener(
                this, 1
            )
        )
        binding.btnConfirm.setOnClickListener(
            SupportInfoClickListener(
                this, 0
            )
        )
        // Runs after `setContentView`, so the text view being changed is the one on screen.
        binding.tvSupportInfoDesc2.let {
            // The key comes from a string resource, so it matches the current locale's text.
            val linkKey = getString(R.string.key_for_support_info_link)
            // The URL joins `AppConfig.siteUrl` with a fixed path, so changing the configured site
            // URL also changes the link target. The activity is passed as the third argument.
            it.setLinkText(
                linkKey,
                "${AppConfig.siteUrl}/web/notice/32",
                this
            )
        }
    }
}
