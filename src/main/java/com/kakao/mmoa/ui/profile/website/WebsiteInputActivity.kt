/*
 * Screen for entering a website URL. It inflates an input bar and seeds its text field with the
 * previous URL from the intent. It then attaches watchers, an editor action listener and a save
 * listener, each built around this activity. submitUrl shows loading, reads the field and accepts
 * an empty string or any Patterns.WEB_URL match. Only an accepted value launches
 * updateWebsiteViewModelCoroutine in the view model scope. Either way the verdict goes to
 * urlValid, which InvalidUrlObserver watches, while WebsiteResultObserver watches websiteResult.
 */
package com.kakao.mmoa.ui.profile.website

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope

import com.kakao.mmoa.R

import app.mvvm.BaseActivity
import app.profile.website.EditorDoneListener
import app.profile.website.InvalidUrlObserver
import app.profile.website.SaveClickListener
import app.profile.website.UrlBeforeTextWatcher
import app.profile.website.UrlWhitespaceWatcher
import app.profile.website.WebsiteInputRepository
import app.profile.website.WebsiteInputViewModel
import app.profile.website.WebsiteResultObserver
import app.profile.website.updateWebsiteViewModelCoroutine
import app.tracking.ScreenPage
import app.ui.binding.InputBarBinding

import kotlinx.coroutines.launch

class WebsiteInputActivity : BaseActivity<WebsiteInputViewModel, WebsiteInputRepository>() {
    companion object {
        /**
         * The "url" extra key must match the one onCreate reads back.
         */
        fun createIntent(context: Context, prevUrl: String?): Intent = Intent(context, WebsiteInputActivity::class.java)
            .putExtra("url", prevUrl)

        @JvmStatic
        fun submitUrl(view: WebsiteInputActivity) {
            view.apply {
                showLoading()
                val url = binding.messageInput.text.toString()
                (viewModel as WebsiteInputViewModel).run {
                    // Empty input is accepted; anything else has to match a web URL
                    (url.isEmpty() || Patterns.WEB_URL.matcher(url).matches()).let {
                        // "hello world" fails the match, so no update is launched and only
                        // urlValid changes.
                        if (it) {
                            viewModelScope.launch { updateWebsiteViewModelCoroutine(url) }
                        }
                        // Set right after launch returns, so observers may see the verdict before
                        // the launched update finishes.
                        urlValid.value = it
                    }
                }
            }
        }
    }

    override fun getPageLog(): ScreenPage = ScreenPage.WEB_SITE_INPUT

    /**
     * Lazy, so the same binding serves setContentView, the listeners and submitUrl.
     */
    val binding: InputBarBinding by lazy {
        InputBarBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    var pendingText: CharSequence? = null
    var isSaving: Boolean = false

    override fun createViewModel(): WebsiteInputViewModel {
        // The viewModels delegate is scoped to this activity, so a configuration change reuses the
        // same view model instance.
        return viewModels<WebsiteInputViewModel>().value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_navi_bar_50_close)
        (viewModel as WebsiteInputViewModel).run {
            websiteResult.observe(this@WebsiteInputActivity, WebsiteResultObserver(this@WebsiteInputActivity))
            urlValid.observe(this@WebsiteInputActivity, InvalidUrlObserver(this@WebsiteInputActivity))
        }

        // The previous URL str goes to both watchers and the editor listener, while the save
        // listener gets only the activity.
        intent.getStringExtra("url").let { str ->
            binding.messageInput.also { input ->
                input.setText(str)
                // Both watchers stay registered together, and TextWatcher callbacks fire in
                // registration order.
                input.addTextChangedListener(UrlWhitespaceWatcher(input, this, str))
                input.addTextChangedListener(UrlBeforeTextWatcher(this, str))
                input.setOnEditorActionListener(EditorDoneListener(this, str))
            }
            binding.submitButton.setOnClickListener(SaveClickListener(this))
        }
    }
}
