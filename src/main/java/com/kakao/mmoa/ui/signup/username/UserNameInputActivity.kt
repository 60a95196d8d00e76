/*
 * Collects the user name during signup and hands it to the view model for server-side validation.
 * onCreate gives the view model the image_url and display_name extras and observes its filter,
 * signup, validation and error LiveData. It also wires a text watcher, an editor action and the
 * save button. submitUserName first checks the trimmed length locally and shows a tooltip error if
 * it is too short. Otherwise it shows loading and passes the trimmed name to checkValidation. A
 * new error tooltip replaces the stored one, which is dismissed first.
 */
package com.kakao.mmoa.ui.signup.username

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import app.browser.base.TooltipFactory
import app.crypto.ViewUtils
import app.mvvm.BaseActivity
import app.platform.PlatformCompat
import app.signup.username.DisplayNameValidationObserver
import app.signup.username.SignupErrorObserver
import app.signup.username.SignupResultObserver
import app.signup.username.SubmitClickListener
import app.signup.username.UserNameEditorActionListener
import app.signup.username.UserNameInputRepository
import app.signup.username.UserNameInputViewModel
import app.signup.username.UserNameResultObserver
import app.signup.username.UserNameTextWatcher
import app.tracking.ScreenPage
import app.ui.binding.ActivityUserNameInputBinding
import e1.a.a.a.a.e
import e1.a.a.a.a.f
import e1.a.a.a.a.g

class UserNameInputActivity : BaseActivity<UserNameInputViewModel, UserNameInputRepository>() {

    companion object {
        const val DEFAULT_COUNT = 0

        /**
         * This is an extension on the activity declared in the companion, so callers need an
         * UserNameInputActivity receiver to invoke it.
         */
        fun UserNameInputActivity.submitUserName() {
            // The length is checked after trimming, so spaces do not count toward the minimum of 2.
            // For example, " a" is rejected here.
            val length = binding.etUserName.text.toString().trim().length
            // This local check can only yield MIN_COUNT or VALID.
            val error =
                if (length < 2) {
                    UserNameInputViewModel.ValidationError.MIN_COUNT
                } else {
                    UserNameInputViewModel.ValidationError.VALID
                }
            when (error) { //입력값 검증
                UserNameInputViewModel.ValidationError.VALID -> {
                    showLoading() //검증을 시작하면 로딩 표시
                    val userNameViewModel = viewModel as UserNameInputViewModel
                    // The view model gets the same trimmed text that was measured, so "ab " is
                    // stored as "ab".
                    userNameViewModel.trimmedName = binding.etUserName.text.toString().trim()
                    userNameViewModel.checkValidation()
                }
                else -> showValidationError(error)
            }
        }
    }

    override fun getPageLog(): ScreenPage = ScreenPage.SIGN_UP_ID_INPUT

    override fun createViewModel(): UserNameInputViewModel =
        ViewModelLazy(
            UserNameInputViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory }).value

    fun updateCount(count: Int) {
        // The upper bound shown is fixed text, so a count of 3 displays "3 / 15".
        binding.tvCount.text = "$count / 15"
    }

    val binding: ActivityUserNameInputBinding by lazy {
        // Lazy inflation means the binding exists on first access, which happens at setContentView
        // in onCreate.
        ActivityUserNameInputBinding.inflate(layoutInflater)
    }

    /**
     * Holds the most recently shown tooltip so the next error can close it. It stays null until
     * the first error.
     */
    var tooltip: f? = null

    fun dismissTooltip() {
        // Comparing with true treats a null tooltip as not shown.
        if (tooltip?.isShown() == true) {
            tooltip?.let {
                val shownTooltip = it as g
                shownTooltip.c(shownTooltip.s)
            }
        }
    }

    /**
     * 검증 결과 표시
     */
    fun showValidationError(error: UserNameInputViewModel.ValidationError) {
        val message = getString(error.messageResId)
        PlatformCompat.getInstance().setDelayMillis(100L)
        // The previous tooltip is closed before the stored reference is overwritten below,
        // otherwise it would no longer be reachable to dismiss.
        dismissTooltip()
        // The tooltip is anchored to vTooltipAnchor below the input and carries the message
        // resolved from the error's messageResId.
        val builder = TooltipFactory.buildTooltip(this, binding.vTooltipAnchor, e.BOTTOM, message)
        builder.a()
        builder.n = null
        val tooltipSize = ViewUtils.dpToPx(253)
        builder.a()
        builder.h = tooltipSize
        val closePolicy = TooltipFactory.createClosePolicy(true, false)
        builder.a()
        builder.e = closePolicy.a
        builder.f = 3000L
        // The result is kept so that dismissTooltip can close it when the next error arrives.
        tooltip = TooltipFactory.showTooltip(this, builder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(viewModel as UserNameInputViewModel) {
            // getStringExtra returns null when an extra is absent, so both fields may be null.
            imageUrl = intent.getStringExtra("image_url")
            displayName = intent.getStringExtra("display_name")
            filterResult.observe(this@UserNameInputActivity, UserNameResultObserver(this@UserNameInputActivity))
            signupResult.observe(this@UserNameInputActivity, SignupResultObserver(this@UserNameInputActivity))
            validationResult.observe(this@UserNameInputActivity, DisplayNameValidationObserver(this@UserNameInputActivity))
            errorLiveData.observe(this@UserNameInputActivity, SignupErrorObserver(this@UserNameInputActivity))
        }
        // The counter shows "0 / 15" before any typing.
        updateCount(DEFAULT_COUNT) // 초기 글자 수 표시
        // Focus is requested before showSoftInput so that the keyboard attaches to the name field.
        binding.etUserName.requestFocus()
        showSoftInput(binding.etUserName)
        binding.etUserName.addTextChangedListener(UserNameTextWatcher(binding.etUserName, this))
        binding.etUserName.setOnEditorActionListener(UserNameEditorActionListener(binding.etUserName, this))
        binding.btnSave.setOnClickListener(SubmitClickListener(this))
        (viewModel as UserNameInputViewModel).getAppConfig()
    }

    override fun onNavigateUp(): Boolean {
        // Up is routed through the back dispatcher, so it behaves the same as the back key.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    override fun onBackPressed() {
        // Forwarding to the dispatcher lets any registered OnBackPressedCallback handle the press
        // first.
        onBackPressedDispatcher.onBackPressed()
    }

}
