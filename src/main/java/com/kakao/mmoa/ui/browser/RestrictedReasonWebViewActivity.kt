/*
 * Shows a WebView that gets the query of its launch URI as a POST body instead of in the URL. The
 * lazy binding supplies the content view and WebView. onCreate sets up the action bar, settings
 * and client, then sends the POST. Back presses walk the WebView history before closing.
 */
package com.kakao.mmoa.ui.browser

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout

import com.kakao.mmoa.R

import app.tracking.ScreenPage

import app.webview.BaseActivity

import app.ui.binding.WebViewBinding

class RestrictedReasonWebViewActivity : BaseActivity() {
    override fun getPageLog() = ScreenPage.BROWSER

    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_restricted_webview, null, false)
        // The first read of binding fails at once if the layout lacks the webview id.
        val webview = view.findViewById<WebView>(R.id.webview)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.webview))
            )
        WebViewBinding(view as ConstraintLayout, webview)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    class RestrictedReasonWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.apply {
            title = ""
            setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE, ActionBar.DISPLAY_SHOW_TITLE)
            setHomeAsUpIndicator(R.drawable.icon_navi_bar_50_close)
        }
        binding.webView.apply {
            // When the is_black extra is true the WebView background becomes transparent;
            // otherwise it is left unchanged.
            intent.getBooleanExtra("is_black", false).takeIf { it }?.let {
                setBackgroundColor(getColor(R.color.transparent))
            }
            with(settings) {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }

            webViewClient = RestrictedReasonWebViewClient()
            intent?.data?.apply {
                // Everything before the first ? is the target and the raw query becomes the body,
                // so data ending in /path?a=1&b=2 posts a=1&b=2 to /path; with no query nothing is
                // loaded.
                val baseUrl = this.toString().split("?")[0]
                encodedQuery?.let {
                    postUrl(baseUrl, it.toByteArray())
                }
            }
        }
    }
}
