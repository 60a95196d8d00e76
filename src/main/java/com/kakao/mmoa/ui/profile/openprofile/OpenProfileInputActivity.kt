/*
 * Edits an open-profile link: the field is filled in from the "url" extra, and the entered text is
 * saved or removed through OpenProfileInputViewModel. submitUrl, called from the save button,
 * chooses delete, update or a validity report based on the text. Results come back through
 * LiveData, with profileData going to ProfileResultObserver and urlValidity to InvalidUrlObserver.
 * createIntent builds the intent that carries the initial URL.
 */
package com.kakao.mmoa.ui.profile.openprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import kotlinx.coroutines.launch
import app.mvvm.BaseActivity
import app.tracking.ScreenPage
import app.ui.binding.ActivityOpenProfileInputBinding
import app.profile.openprofileinput.DeleteProfileViewModelCoroutine
import app.profile.openprofileinput.EditorActionListener
import app.profile.openprofileinput.OpenProfileInputRepository
import app.profile.openprofileinput.UpdateProfileViewModelCoroutine
import unnamed.OpenProfileClickListener
import app.profile.openprofileinput.InvalidUrlObserver
import app.profile.openprofileinput.OpenProfileInputViewModel
import app.profile.openprofileinput.ProfileResultObserver

class OpenProfileInputActivity : BaseActivity<OpenProfileInputViewModel, OpenProfileInputRepository>() {
    companion object {
        const val DEFAULT_VALUE = 0

        // An empty input removes the open profile; a valid URL is saved; the validity is reported otherwise
        @JvmStatic
        fun submitUrl(activity: OpenProfileInputActivity) {
            // showLoading runs before any check, on every path.
            activity.showLoading()
            val url = activity.binding.etOpenProfile.text.toString()
            val viewModel = activity.viewModel as OpenProfileInputViewModel
            // Only the exact empty string means delete; text such as " " is not empty and goes
            // through URL validation instead.
            if (url.isEmpty()) {
                viewModel.viewModelScope.launch {
                    DeleteProfileViewModelCoroutine(viewModel).invoke(this)
                }
            } else {
                val validUrl = URLUtil.isValidUrl(url)
                if (validUrl) {
                    // The update is launched only for a valid URL, in viewModelScope, so it is
                    // cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch {
                        UpdateProfileViewModelCoroutine(viewModel, url).invoke(this)
                    }
                }
                // urlValidity is set for every non-empty input, true or false, so
                // InvalidUrlObserver is notified after each such attempt; the delete path leaves
                // it untouched.
                viewModel.urlValidity.value = validUrl
            }
        }

        @JvmStatic
        fun createIntent(context: Context, url: String?): Intent {
            // The URL may be null; onCreate reads it back under the same "url" key.
            return Intent(context, OpenProfileInputActivity::class.java)
                .putExtra("url", url)
        }
    }

    // Inflates the layout and binds its views, failing on the first missing one
    val binding: ActivityOpenProfileInputBinding by lazy {
        // Inflated with no parent and attached by setContentView in onCreate; the root must be a
        // ConstraintLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.activity_open_profile_input, null, false)
        // missingId follows each lookup, so the exception names the first view that is absent.
        var missingId = R.id.btn_save
        val btnSave = view.findViewById<MaterialButton>(R.id.btn_save)
        if (btnSave != null) {
            missingId = R.id.cl_create
            val clCreate = view.findViewById<ConstraintLayout>(R.id.cl_create)
            if (clCreate != null) {
                missingId = R.id.et_open_profile
                val etOpenProfile = view.findViewById<EditText>(R.id.et_open_profile)
                if (etOpenProfile != null) {
                    missingId = R.id.iv_create
                    val ivCreate = view.findViewById<ImageView>(R.id.iv_create)
                    if (ivCreate != null) {
                        missingId = R.id.tv_create
                        val tvCreate = view.findViewById<TextView>(R.id.tv_create)
                        if (tvCreate != null) {
                            missingId = R.id.tv_title
                            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                            if (tvTitle != null) {
                                missingId = R.id.v_divider
                                val vDivider = view.findViewById<View>(R.id.v_divider)
                                if (vDivider != null) {
                                    return@lazy ActivityOpenProfileInputBinding(
                                        view as ConstraintLayout, btnSave, clCreate, etOpenProfile,
                                        ivCreate, tvCreate, tvTitle, vDivider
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

    override fun getPageLog(): ScreenPage = ScreenPage.OPEN_PROFILE_INPUT

    override fun createViewModel(): OpenProfileInputViewModel {
        return ViewModelLazy(
            OpenProfileInputViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory }
        ).value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Takes effect only when an action bar exists; the ?. call skips it otherwise.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_navi_bar_50_close)

        with(viewModel as OpenProfileInputViewModel) {
            // Both observers are registered before the field is filled and the listeners are
            // attached.
            profileData.observe(this@OpenProfileInputActivity, ProfileResultObserver<ProfileModel>(this@OpenProfileInputActivity))
            urlValidity.observe(this@OpenProfileInputActivity, InvalidUrlObserver<Boolean>(this@OpenProfileInputActivity))

            val profile = intent.getStringExtra("url")

            with(binding.etOpenProfile) {
                // The listener receives the initial URL from the intent, not the current text of
                // the field.
                setOnEditorActionListener(EditorActionListener(this@OpenProfileInputActivity, profile))
                // A null extra leaves the field empty, so saving at once takes the delete path in
                // submitUrl.
                setText(profile)
            }

            binding.btnSave.setOnClickListener {
                // The save button reaches submitUrl through the companion, passing this activity.
                submitUrl(this@OpenProfileInputActivity)
            }

            binding.clCreate.setOnClickListener(OpenProfileClickListener(1, this@OpenProfileInputActivity))
        }
    }
}
