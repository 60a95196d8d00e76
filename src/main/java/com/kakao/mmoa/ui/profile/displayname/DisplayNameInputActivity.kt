/*
 * Edits the display name in two modes, chosen by the "sign_up" extra, which is stored in the view
 * model's isNameValidated. That flag decides whether the action bar is shown, which title, hint
 * and button label are used, whether the subtitle or the footer is visible, and whether the field
 * is enlarged, focused and given the keyboard. The count label shows "count / 20". A counter, a
 * length limiter and an editor action listener are all attached before the initial name is set.
 * Saving goes through saveDisplayName, which shows loading, stores the trimmed text and launches
 * CheckValidationLambda in viewModelScope. DisplayNameValidationObserver observes the validation
 * result.
 */
package com.kakao.mmoa.ui.profile.displayname

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseActivity
import app.profile.displayname.DisplayNameInputRepository
import app.profile.displayname.CheckValidationLambda
import app.profile.displayname.DisplayNameCloseClickListener
import app.profile.displayname.DisplayNameCounter
import app.profile.displayname.DisplayNameDefaultFactoryProvider
import app.profile.displayname.DisplayNameEditorActionListener
import app.profile.displayname.DisplayNameInputViewModel
import app.profile.displayname.DisplayNameLengthLimiter
import app.profile.displayname.DisplayNameProfileObserver
import app.profile.displayname.DisplayNameSubmitClickListener
import app.profile.displayname.DisplayNameValidationObserver
import app.profile.displayname.DisplayNameViewModelStoreProvider
import app.tracking.ScreenPage
import app.ui.binding.FormViews
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import app.util.IntentUtils
import kotlinx.coroutines.launch

open class DisplayNameInputActivity : BaseActivity<DisplayNameInputViewModel, DisplayNameInputRepository>() {

    override fun getPageLog(): ScreenPage = ScreenPage.PROFILE_NICK_NAME_INPUT

    override fun createViewModel(): DisplayNameInputViewModel {
        return ViewModelLazy(DisplayNameInputViewModel::class, DisplayNameViewModelStoreProvider(this), DisplayNameDefaultFactoryProvider(this))
            .value
    }

    var signUp = false

    // Inflates the layout and binds its views, failing on the first required view that is missing
    val binding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_display_name_input, null, false)
        FormViews(
            root as ConstraintLayout,
            root.findViewById<MaterialButton>(R.id.btn_actionbar_back) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_actionbar_back)}"),
            root.findViewById<MaterialButton>(R.id.btn_save) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_save)}"),
            root.findViewById<ConstraintLayout>(R.id.cl_actionbar) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_actionbar)}"),
            root.findViewById<ConstraintLayout>(R.id.cl_content) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_content)}"),
            root.findViewById<EditText>(R.id.et_display_name) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.et_display_name)}"),
            root.findViewById<TextView>(R.id.tv_count) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_count)}"),
            root.findViewById<TextView>(R.id.tv_guide_singup) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_guide_singup)}"),
            root.findViewById<TextView>(R.id.tv_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_title)}"),
            root.findViewById<TextView>(R.id.tv_warning) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_warning)}"),
            root.findViewById<View>(R.id.v_tooltip_anchor) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.v_tooltip_anchor)}")
        )
    }

    /**
     * Shows the count against the fixed limit of 20; for example, 7 gives "7 / 20". onCreate calls
     * it once with the length of the initial name.
     */
    fun updateCountText(count: Int) {
        binding.countText.apply {
            text = StringBuilder().apply {
                append(count)
                append(" / ")
                append(20)
            }.toString()
        }
    }

    override fun onBackPressed() {
        // Back finishes the screen, and the default activity back handling is not called.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val viewModel = viewModel as DisplayNameInputViewModel
        // After this line, every mode decision reads viewModel.isNameValidated rather than the
        // local value, so both must agree.
        val value = intent.getBooleanExtra("sign_up", false)
        viewModel.isNameValidated = value

        binding.actionBarLayout.apply {
            // In sign-up mode the action bar and its close button are hidden.
            visibility = if (value) View.GONE else View.VISIBLE
        }

        binding.closeButton.apply {
            setOnClickListener(DisplayNameCloseClickListener(this@DisplayNameInputActivity))
        }

        (viewModel as DisplayNameInputViewModel).profileLiveData.observe(this, DisplayNameProfileObserver(this))

        (viewModel as DisplayNameInputViewModel).validationLiveData.observe(this, DisplayNameValidationObserver(this))

        val intent2 = getIntent().getStringExtra("display_name")
        val owner = binding.titleText
        val editText = binding.editField

        if (viewModel.isNameValidated) {
            owner.setText(R.string.title_input_display_name_for_signup)
        } else {
            owner.setText(R.string.title_input_display_name)
        }

        // The subtitle and footer are mutually exclusive: the subtitle appears only in sign-up
        // mode and the footer only in edit mode.
        binding.subtitleText.visibility = if (viewModel.isNameValidated) View.VISIBLE else View.GONE
        binding.footerText.visibility = if (!viewModel.isNameValidated) View.VISIBLE else View.GONE
        // A missing "display_name" extra gives "0 / 20".
        updateCountText(intent2?.length ?: 0)

        editText.apply {
            if (viewModel.isNameValidated) {
                // The cast throws ClassCastException if the field's layout params are not
                // MarginLayoutParams. The top margin is changed in place on the existing params
                // object.
                val intent = layoutParams as ViewGroup.MarginLayoutParams
                intent.topMargin = IntentUtils.dpToPx(80)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
                requestFocus()
                showSoftInput(editText)
                hint = getString(R.string.hint_input_display_name_for_signup)
            } else {
                hint = getString(R.string.title_input_display_name)
            }

            // Every listener receives the initial name from the intent. Because all three are
            // added before setText, the initial name also passes through the counter and the
            // limiter.
            addTextChangedListener(DisplayNameCounter(this@DisplayNameInputActivity, intent2))
            addTextChangedListener(DisplayNameLengthLimiter(editText, this@DisplayNameInputActivity, intent2))
            setOnEditorActionListener(DisplayNameEditorActionListener(this@DisplayNameInputActivity, intent2))
            setText(intent2)
        }

        binding.saveButton.apply {
            if (viewModel.isNameValidated) {
                setText(R.string.btn_next)
            } else {
                setText(R.string.save)
            }
            // The same click listener is used in both modes; only the label differs.
            setOnClickListener(DisplayNameSubmitClickListener(this@DisplayNameInputActivity))
        }
    }

    override fun onNavigateUp(): Boolean {
        // Finishes and returns false instead of letting the framework perform up navigation.
        finish()
        return false
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun saveDisplayName(activity: DisplayNameInputActivity) {
            // Loading is shown before the view model is touched, so it is visible while validation
            // runs.
            activity.showLoading()
            val viewModel = activity.viewModel as DisplayNameInputViewModel
            val text = activity.binding.editField.text
            // The name is trimmed and stored before the coroutine starts, so the check reads the
            // final value; for example, "  abc " is stored as "abc".
            viewModel.trimedName = text.toString().trim().trim().toString()
            // Launching in viewModelScope cancels the check when the view model is cleared.
            viewModel.viewModelScope.launch { CheckValidationLambda(viewModel).checkValidation() }
        }
    }
}
