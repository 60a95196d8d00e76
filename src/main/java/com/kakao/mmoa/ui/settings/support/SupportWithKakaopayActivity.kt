/*
 * Shows a screen with description texts, a back button and a confirm button. A lazily built
 * binding supplies the views. onCreate sets the content, copies the "url" extra into the view
 * model, and attaches two KakaopayClickListener instances that differ only by index.
 */
package com.kakao.mmoa.ui.settings.support

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import app.mvvm.BaseActivity
import app.mvvm.BaseRepository
import app.ui.binding.SupportConnectKakaopayBinding as SupportWithKakaopayBinding
import app.tracking.ScreenPage
import support.KakaopayClickListener
import support.SupportWithKakaopayViewModel
import androidx.viewbinding.ViewBindings as ViewFinder

class SupportWithKakaopayActivity : BaseActivity<SupportWithKakaopayViewModel, BaseRepository>() {

	companion object {

		const val DEFAULT_VALUE = 0
	}

	/**
	 * Builds the binding on first access, throwing with the resource name if a required child is
	 * missing.
	 */
	private val binding: Lazy<SupportWithKakaopayBinding> = lazy {

		val view = layoutInflater.inflate(R.layout.activity_support_with_kakaopay, null, false)

		// Fails with the resource name of the first view that the layout lacks.
		fun findRequiredView(id: Int): View =
			ViewFinder.findChildViewById<View>(view, id)
				?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

		val btnActionbarBack = findRequiredView(R.id.btn_actionbar_back) as MaterialButton
		val btnConfirm = findRequiredView(R.id.btn_confirm) as MaterialButton
		val clActionbar = findRequiredView(R.id.cl_actionbar) as ConstraintLayout
		val clContent = findRequiredView(R.id.cl_content) as ConstraintLayout
		val tvSupportPayDesc1 = findRequiredView(R.id.tv_support_pay_desc1) as TextView
		val tvSupportPayDesc2 = findRequiredView(R.id.tv_support_pay_desc2) as TextView
		val tvSupportPaySubtitle1 = findRequiredView(R.id.tv_support_pay_subtitle1) as TextView
		val tvSupportPaySubtitle2 = findRequiredView(R.id.tv_support_pay_subtitle2) as TextView
		// Used as a plain View with no cast.
		val vSupportPayDivider = findRequiredView(R.id.v_support_pay_divider)

		// Argument order matches the binding constructor, with the root first.
		SupportWithKakaopayBinding(
			view as ConstraintLayout,
			btnActionbarBack,
			btnConfirm,
			clActionbar,
			clContent,
			tvSupportPayDesc1,
			tvSupportPayDesc2,
			tvSupportPaySubtitle1,
			tvSupportPaySubtitle2,
			vSupportPayDivider
		)
	}

	override fun getPageLog(): ScreenPage {

		return ScreenPage.SUPPORT_WITH_KAKAOPAY
	}

	override fun createViewModel(): SupportWithKakaopayViewModel {

		val viewModel: SupportWithKakaopayViewModel by viewModels()

		return viewModel
	}

	fun getBinding() = binding.value

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(getBinding().root)

		val viewModel = this.viewModel

		// Null when the extra is absent. It is stored before the listeners are attached, so any
		// click handler that reads it sees the value.
		viewModel.url = intent.getStringExtra("url")

		// Index 1 marks the back button and index 0 the confirm button.
		getBinding().btnActionbarBack.setOnClickListener(KakaopayClickListener(this, 1))

		getBinding().btnConfirm.setOnClickListener(KakaopayClickListener(this, 0))
	}
}
