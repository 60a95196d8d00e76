/*
 * Base activity that hosts a configured WebView inside the webview_activity layout and shows a
 * retry panel when a page fails to load. binding inflates the layout lazily, and webView reads
 * from it, so the first access (setContentView in onCreate) builds the views. onCreate sets up
 * JavaScript, the user agent, cookies and DOM storage before attaching the chrome client and
 * UrlWebViewClient. Subclasses supply onRetry, which the retry listener calls after resetting the
 * WebView.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewStub
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.browser.base.JsDialogChromeClient
import app.config.AppInfo
import app.shared.core.base.logging.Logger
import app.ui.binding.WebPanelViews
import app.ui.common.ErrorView
import app.ui.common.LoadingDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.widget.CustomWebView
import java.lang.reflect.Method

/**
 * 앱에 WebView 를 사용하기 위한 Activity
 */
@SuppressLint("SetJavaScriptEnabled")
abstract class WebViewActivity : BaseActivity() {
    val webView: CustomWebView by lazy {
        binding.webView
    }

    val retryView: ErrorView by lazy {
        // findViewById only finds the stub after onCreate has set the content view, so this must
        // not be touched earlier.
        ErrorView(findViewById<View>(R.id.vs_retry) as ViewStub).apply {
            retryListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Clears the error panel and blanks the page before onRetry, so the subclass
                    // reload starts from an empty, visible WebView.
                    this@apply.hide()
                    webView.loadUrl("about:blank")
                    webView.visibility = View.VISIBLE
                    onRetry()
                }
            }
        }
    }

    val errorView: LoadingDialog by lazy { LoadingDialog(this) }


    // webview_activity layout 을 inflate 하고, 필요한 view 가 없으면 NPE 를 던진다.
    val binding: WebPanelViews by lazy {
        val view = layoutInflater.inflate(R.layout.webview_activity, null, false)
        // missingId holds the first view not yet found, so the exception names that view. For
        // example, a layout with the progress bar but no stub reports vs_retry.
        var missingId = R.id.pb_loading
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_loading)
        if (progressBar != null) {
            missingId = R.id.vs_retry
            val retryStub = view.findViewById<ViewStub>(R.id.vs_retry)
            if (retryStub != null) {
                missingId = R.id.webview
                val webview = view.findViewById<CustomWebView>(R.id.webview)
                if (webview != null) {
                    return@lazy WebPanelViews(view as FrameLayout, progressBar, retryStub, webview)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        val settings = webView.getSettings()
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        val orgUserAgent = settings.userAgentString
        // Appends the app's short agent to the platform default, which is kept as the prefix.
        settings.userAgentString = orgUserAgent + " " + AppInfo.shortUserAgent
        settings.savePassword = false
        settings.saveFormData = false
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Third-party cookies are enabled per WebView and need the instance, unlike the global
        // accept flag above.
        manager.setAcceptThirdPartyCookies(webView, true)
        // reflection 으로 DOM storage 를 켠다.
        try {
            val domSettings: Class<*> = settings.javaClass
            val domParamType = arrayOf<Class<*>>(java.lang.Boolean.TYPE)
            // If the method is absent, NoSuchMethodException is logged and DOM storage is left at
            // its default.
            val domMethod: Method = domSettings.getMethod("setDomStorageEnabled", *domParamType)
            domMethod.invoke(settings, true)
        } catch (e: Exception) {
            Logger.error(e)
        }
        webView.setWebChromeClient(JsDialogChromeClient())
        webView.setWebViewClient(UrlWebViewClient())
    }

    override fun onDestroy() {
        try {
            if (webView != null) {
                webView!!.stopLoading()
                webView!!.clearCache(true)
                webView!!.destroyDrawingCache()
                webView!!.destroy()
            }
        } catch (e: Exception) {
            Logger.warn(e)
        }
        super.onDestroy()
    }

    abstract fun onRetry()

    class StringPair(first: String, second: String) : Pair<String, String>(first, second)
    inner class UrlWebViewClient : WebViewClient() {
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // 네트워크 오류로 접속할 수 없습니다. 재시도
            webView.visibility = View.GONE
            retryView.showError()
        }

        // 웹뷰에서 <a> 태그를 누를 경우 다음 동작 수행
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Every link is handed to an external handler, with this app's package as the browser
            // application id. The call goes through BaseActivity.startActivity, so the target
            // class is registered as well. false is returned only when no activity can take the
            // intent, which lets the WebView load the link itself.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.putExtra("com.android.browser.application_id", packageName)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                return false
            }
            return true
        }
    }

    override fun setTitle(titleId: Int) {
        title = getText(titleId)
    }


    companion object {
        const val DEFAULT_ID = 0
    }
}
