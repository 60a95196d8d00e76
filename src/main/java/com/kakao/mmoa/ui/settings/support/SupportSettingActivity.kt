/*
 * Builds the support settings screen from a lazily built view binding and the stored profile's
 * support data. onCreate sets the binding root as content, wires the back button, and then runs
 * setupViews, which fills visibility, texts and the toggle state and attaches row click listeners.
 * Next it registers observers on three view-model live data values. Last, it reads intent extras,
 * which may write a connection result into one of those live data values. handleIntentExtras runs
 * again from onNewIntent.
 */
package com.kakao.mmoa.ui.settings.support

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import app.preferences.AccountPreference as ProfileRepository
import app.mvvm.BaseActivity
import app.mvvm.BaseRepository
import app.ui.binding.SupportSettingBinding
import app.tracking.ScreenPage
import support.ClickListener
import support.ObserverListener
import support.SupportSettingViewModel
import util.SupportStatus
import androidx.viewbinding.ViewBindings as ViewFinder

class SupportSettingActivity : BaseActivity<SupportSettingViewModel, BaseRepository>() {

	companion object {

		const val DEFAULT_VALUE = 0
	}

	/**
	 * Inflates the layout with no parent on first access, then wraps the required children in one
	 * binding. A missing id throws with its resource name, and a view of another type fails its
	 * cast.
	 */
	private val binding: Lazy<SupportSettingBinding> = lazy {

		val view = layoutInflater.inflate(R.layout.activity_support_setting, null, false)

		// Fails with the resource name of the first view that the layout lacks.
		fun findRequiredView(id: Int): View =
			ViewFinder.findChildViewById<View>(view, id)
				?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

		// Lookups run in this order, so the first absent view stops the build.
		val btnActionbarBack = findRequiredView(R.id.btn_actionbar_back) as MaterialButton
		val btnInfo = findRequiredView(R.id.btn_info) as ImageView
		val clActionbar = findRequiredView(R.id.cl_actionbar) as ConstraintLayout
		val clForSupportAvailable = findRequiredView(R.id.cl_for_support_available) as ConstraintLayout
		val clSupportGoInfo = findRequiredView(R.id.cl_support_go_info) as ConstraintLayout
		val clSupportHistory = findRequiredView(R.id.cl_support_history) as ConstraintLayout
		val clSupportKakakopay = findRequiredView(R.id.cl_support_kakakopay) as ConstraintLayout
		val clSupportKakakopayForceConnect =
			findRequiredView(R.id.cl_support_kakakopay_force_connect) as ConstraintLayout
		val clSupportSeeMore = findRequiredView(R.id.cl_support_see_more) as ConstraintLayout
		val clSupportSettingTitle = findRequiredView(R.id.cl_support_setting_title) as ConstraintLayout
		val clSupportSupportForceActive =
			findRequiredView(R.id.cl_support_support_force_active) as ConstraintLayout
		val clSupportSupportForceDeactive =
			findRequiredView(R.id.cl_support_support_force_deactive) as ConstraintLayout
		// Kept as a plain View because no cast is applied.
		val divider2 = findRequiredView(R.id.divider2)
		val ivKakaopayToggle = findRequiredView(R.id.iv_kakaopay_toggle) as ImageView
		val llDivider2 = findRequiredView(R.id.ll_divider2) as LinearLayout
		val tvSupportAvailable = findRequiredView(R.id.tv_support_available) as TextView
		val tvTitleSupportDesc = findRequiredView(R.id.tv_title_support_desc) as TextView
		val tvTitleSupportDisable = findRequiredView(R.id.tv_title_support_disable) as TextView
		val tvTitleSupportHistory = findRequiredView(R.id.tv_title_support_history) as TextView
		val tvTitleSupportKakaopay = findRequiredView(R.id.tv_title_support_kakaopay) as TextView
		val tvTitleSupportKakaopayForceConnect =
			findRequiredView(R.id.tv_title_support_kakaopay_force_connect) as TextView
		val tvTitleSupportSetting = findRequiredView(R.id.tv_title_support_setting) as TextView
		val tvTitleSupportSupportable = findRequiredView(R.id.tv_title_support_supportable) as TextView

		// Arguments must follow the binding constructor's parameter order, with the root cast to
		// ConstraintLayout first.
		SupportSettingBinding(
			view as ConstraintLayout,
			btnActionbarBack,
			btnInfo,
			clActionbar,
			clForSupportAvailable,
			clSupportGoInfo,
			clSupportHistory,
			clSupportKakakopay,
			clSupportKakakopayForceConnect,
			clSupportSeeMore,
			clSupportSettingTitle,
			clSupportSupportForceActive,
			clSupportSupportForceDeactive,
			divider2,
			ivKakaopayToggle,
			llDivider2,
			tvSupportAvailable,
			tvTitleSupportDesc,
			tvTitleSupportDisable,
			tvTitleSupportHistory,
			tvTitleSupportKakaopay,
			tvTitleSupportKakaopayForceConnect,
			tvTitleSupportSetting,
			tvTitleSupportSupportable
		)
	}

	override fun getPageLog(): ScreenPage {

		return ScreenPage.SETTING_SUPPORT
	}

	override fun createViewModel(): SupportSettingViewModel {

		val viewModel: SupportSettingViewModel by viewModels()

		return viewModel
	}

	/**
	 * The first call inflates, and later calls return the same binding instance.
	 */
	fun getBinding() = binding.value

	/**
	 * Each ClickListener gets this activity plus an index, and the index is what tells the
	 * listeners apart.
	 */
	fun setupViews() {

		getBinding().clSupportGoInfo.setOnClickListener(ClickListener(this, 6))

		getBinding().clSupportHistory.setOnClickListener(ClickListener(this, 3))

		// False when there is no profile, no support data or a null flag. For example, a null
		// profile hides the section below and shows the disable text.
		val supportable =
			ProfileRepository.getInstance().getProfile()?.support?.isAvailable ?: false
		getBinding().clForSupportAvailable.isVisible = supportable

		// The same flag picks the title text, so visibility and text never disagree.
		getBinding().tvTitleSupportDisable.text =
			if (supportable) {
				getString(R.string.support_setting_available)
			} else {
				getString(R.string.support_setting_disable)
			}

		// Sets the toggle state before its row gets a click listener.
		this.updateKakaopayToggle()

		getBinding().clSupportKakakopay.setOnClickListener(ClickListener(this, 1))

		// 숨기기
		getBinding().clSupportKakakopayForceConnect.isVisible = false
		// These three rows are hidden here whatever the profile holds.
		getBinding().clSupportSupportForceDeactive.isVisible = false
		getBinding().clSupportSupportForceActive.isVisible = false
	}

	/**
	 * Reads the stored setting again on each call, so calling it after the profile changes
	 * refreshes the toggle.
	 */
	fun updateKakaopayToggle() {

		val kakaopaySetting =
			ProfileRepository.getInstance()
				.getProfile()?.support?.findKakaopay()

		// Receives null when the profile or its support data is absent. How null maps to the
		// toggle state is decided inside isEnabled.
		val model = SupportStatus.isEnabled(kakaopaySetting)

		getBinding().ivKakaopayToggle.isSelected = model
	}

	/**
	 * Content and listeners are set before the observers, and the extras are read last. Any value
	 * handleIntentExtras posts therefore arrives once an observer is attached.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(getBinding().root)

		getBinding().btnActionbarBack.setOnClickListener(ClickListener(this, 4))

		setupViews()

		// Each live data value gets its own ObserverListener index: 0, 1 and 2.
		viewModel.errorDialog.observe(this, ObserverListener(this, 0))

		viewModel.successKakaopayForceConnection.observe(this, ObserverListener(this, 1))

		viewModel.handleErrorEvent.observe(this, ObserverListener(this, 2))

		this.handleIntentExtras()
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)

		// Reads the activity's intent property, not the intent parameter.
		this.handleIntentExtras()
	}

	fun handleIntentExtras() {

		// A null intent means nothing to handle.
		val intent = intent ?: return

		// Both the flag extra and the "connect" extra must be true. A missing "success" extra
		// posts false.
		if (intent.getBooleanExtra("kakaopay", false)) {

			if (intent.getBooleanExtra("connect", false)) {
				val status = intent.getBooleanExtra("success", false)

				// Setting value directly requires the main thread, and the observer registered
				// with index 1 receives it.
				viewModel.successKakaopayForceConnection.value = status
			}
		}
	}
}
