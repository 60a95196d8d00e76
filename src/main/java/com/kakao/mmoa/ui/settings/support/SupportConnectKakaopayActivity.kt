/*
 * Shows a static support screen with a back button and a confirm button. No view model state is
 * read here. `binding` inflates the layout on first access, which is `setContentView`, and fails
 * fast with the resource name of the first required child it cannot find. `onCreate` then gives
 * both buttons a `SupportConnectKakaopayClickListener` built with this activity and a different
 * integer, and that is all the setup the screen needs.
 */
package com.kakao.mmoa.ui.settings.support

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.mvvm.BaseActivity
import app.mvvm.BaseRepository
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import app.ui.binding.SupportConnectKakaopayBinding
import app.tracking.ScreenPage
import support.SupportConnectKakaopayClickListener
import support.SupportConnectKakaopayViewModel
import androidx.viewbinding.ViewBindings as ViewFinder

class SupportConnectKakaopayActivity : BaseActivity<SupportConnectKakaopayViewModel, BaseRepository>() {

    override fun getPageLog(): ScreenPage = ScreenPage.SUPPORT_CONNECT_KAKAOPAY

    /**
     * Reading `value` on the `viewModels()` delegate returns the view model kept for this
     * activity, so it survives configuration changes instead of being recreated.
     */
    override fun createViewModel(): SupportConnectKakaopayViewModel {
        val propertyDelegate = viewModels<SupportConnectKakaopayViewModel>()

        return propertyDelegate.value
    }

    /**
     * Deferred until first use so the layout is inflated once, and the root passed to
     * `setContentView` is the same one whose children the listeners attach to.
     */
    val binding: SupportConnectKakaopayBinding by lazy { createBinding() }

    // Inflates the layout and binds each required child; a missing child is reported by its resource name
    private fun createBinding(): SupportConnectKakaopayBinding {
        // Inflated with no parent, so the root's own layout parameters come from `setContentView`
        // rather than from a container.
        val view = layoutInflater.inflate(R.layout.activity_support_connect_kakaopay, null, false)
        // `id` is advanced before each lookup, so when a lookup returns null, `id` names exactly
        // that child. With nine lookups in a fixed order, a missing `btn_confirm` is reported even
        // if later children are also absent.
        var id = R.id.btn_actionbar_back
        // The nullable cast returns null for an absent view, but a view of another type throws
        // `ClassCastException` rather than reaching the missing-view message.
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
                        id = R.id.tv_support_pay_desc1
                        val tvSupportPayDesc1 = ViewFinder.findChildViewById<View>(view, R.id.tv_support_pay_desc1) as TextView?
                        if (tvSupportPayDesc1 != null) {
                            id = R.id.tv_support_pay_desc2
                            val tvSupportPayDesc2 =
                                ViewFinder.findChildViewById<View>(view, R.id.tv_support_pay_desc2) as TextView?
                            if (tvSupportPayDesc2 != null) {
                                id = R.id.tv_support_pay_subtitle1
                                val tvSupportPaySubtitle1 =
                                    ViewFinder.findChildViewById<View>(view, R.id.tv_support_pay_subtitle1) as TextView?
                                if (tvSupportPaySubtitle1 != null) {
                                    id = R.id.tv_support_pay_subtitle2
                                    val tvSupportPaySubtitle2 =
                                        ViewFinder.findChildViewById<View>(view, R.id.tv_support_pay_subtitle2) as TextView?
                                    if (tvSupportPaySubtitle2 != null) {
                                        id = R.id.v_support_pay_divider
                                        val vSupportPayDivider =
                                            ViewFinder.findChildViewById<View>(view, R.id.v_support_pay_divider)
                                        // The divider is kept as a plain `View` with no cast, so
                                        // any view type carrying this ID satisfies the check.
                                        if (vSupportPayDivider != null) {
                                            // Casting the root assumes the layout's top element is
                                            // a `ConstraintLayout`; any other root throws
                                            // `ClassCastException` here, after every child was
                                            // found.
                                            return SupportConnectKakaopayBinding(
                                                view as ConstraintLayout, btnActionbarBack, btnConfirm,
                                                clActionbar, clContent, tvSupportPayDesc1, tvSupportPayDesc2,
                                                tvSupportPaySubtitle1, tvSupportPaySubtitle2, vSupportPayDivider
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // One listener class serves both buttons, each built with this activity and its own
        // integer: 1 for back, 0 for confirm.
        binding.btnActionbarBack.setOnClickListener(
            SupportConnectKakaopayClickListener(
                this, 1
            )
        )
        binding.btnConfirm.setOnClickListener(
            SupportConnectKakaopayClickListener(
                this, 0
            )
        )
    }
}
