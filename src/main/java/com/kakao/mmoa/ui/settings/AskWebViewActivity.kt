/*
 * Shows a support request page in a WebView and asks for confirmation before leaving it. onCreate
 * installs a chrome client that routes file picking through FileChooserClient, together with an
 * AskWebViewClient. It then loads a URL on AppConfig.supportHost, built from app, device and
 * locale query parameters and sent with fixed request headers, plus an AUTHORIZATION header when a
 * token is available. A picked file comes back through onActivityResult under request code 100 and
 * is handed to fileChooserCallback. handleKeyEvent and the action-bar home button show the same
 * cancel dialog: one choice runs FinishActivityRunnable and the other runs NoOpRunnable.
 */
package com.kakao.mmoa.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import app.browser.base.FileChooserChromeClient
import app.config.ConfigKeys
import app.login2.KakaoLogin
import h.a.a.config.AppConfig
import app.settings.ui.AskWebViewClient
import app.settings.ui.FileChooserClient
import app.sticker.download.DeviceInfo
import app.sticker.download.QueryParams
import app.tracking.ScreenPage
import app.ui.common.LoadingDialog
import app.util.IntentUtils
import app.webview.WebViewActivity
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.sdk.auth.model.OAuthToken
import session.auth.TokenManager

class AskWebViewActivity : WebViewActivity() {

  override fun getPageLog() = ScreenPage.ASK
  var isFirstLoad = true

  /**
   * Pending file-chooser callback. onActivityResult hands it the result once and then clears it,
   * so a later result for request 100 finds null and is dropped.
   */
  var fileChooserCallback : ValueCallback<Array<Uri>>? = null

  override fun onRetry() {
  }

  override fun handleKeyEvent(event: KeyEvent) {
    LoadingDialog.alerts.showMessage(this, R.string.title_settings_ask, R.string.confirm_cancel_ask, FinishActivityRunnable(this), NoOpRunnable)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 100 is handled here; other codes stop after the base class has seen them.
    if (requestCode != 100) {
      return
    }

    // A cancelled pick, missing data or a null data uri all give null. For example, RESULT_OK with
    // a content uri gives a one-element array holding that uri.
    val uri : Uri? = if (data == null || resultCode != Activity.RESULT_OK) {
      null
    } else {
      data.data
    }
    fileChooserCallback?.onReceiveValue(uri?.let { arrayOf(uri) })
    // Cleared after delivery so a repeated result cannot call the same callback twice.
    fileChooserCallback = null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_navi_bar_50_back)
    webView.visibility = View.GONE

    webView.setWebChromeClient(FileChooserChromeClient().also { client ->
      client.listener = FileChooserClient(this)
    })
    webView.setWebViewClient(AskWebViewClient(this))
    // Headers are kept as pairs and turned into a map only at loadUrl. If a key were repeated,
    // associate would keep the last value.
    val security = ArrayList<WebViewActivity.StringPair>().apply {
      add(WebViewActivity.StringPair("Connection", "Close"))
      add(WebViewActivity.StringPair("Accept", "text/html"))
      add(WebViewActivity.StringPair(ConfigKeys.acceptEncodingHeader, "gzip"))
      add(WebViewActivity.StringPair(ConfigKeys.acceptLanguageHeader, DeviceInfo.language))
      // With the flag set, a deliberately invalid token is sent instead of the SDK's one
      val accessToken = if (KakaoLogin.talkLoginEnabled) {
        "wrongToken"
      } else {
        val tm = TokenManager.instance
        val token: OAuthToken? = tm.tokenStore.token()
        val t = token?.accessToken
        IntentUtils.trace(t, "KakaoSDK getToken")
        t
      }
      // No AUTHORIZATION header is sent when the token store has no token or the token has no
      // access token.
      accessToken?.let { t -> add(WebViewActivity.StringPair("AUTHORIZATION", t)) }
    }


    val params = QueryParams.QueryBuilder().apply {
      put("channel", "1")
      put("app_version", GlobalApplication.instance.version)
      put("country_iso", (DeviceInfo.telephonyProvider.value as TelephonyManager?)?.simCountryIso)
      put("os_version_name", Build.VERSION.RELEASE)
      put("plmn", (DeviceInfo.telephonyProvider.value as TelephonyManager?)?.simOperator)
      put("model", DeviceInfo.deviceModel)
      put("locale", DeviceInfo.language)
      put("category_id", 1210)
      put("id_type", "KA")
    }
    val url = String.format("%s://%s/audio/android/requests?%s", if (AppConfig.isEnabledFlag) "https" else "http",
      AppConfig.supportHost,
      params.query.qs)
    webView.loadUrl(url, security.associate {
      it.first to it.second
    })
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // Home asks the same cancel confirmation as handleKeyEvent and returns true, so the base
      // class does not also handle it.
      android.R.id.home -> {
        LoadingDialog.alerts.showMessage(this, R.string.title_settings_ask, R.string.confirm_cancel_ask, FinishActivityRunnable(this), NoOpRunnable)
        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }

  class FinishActivityRunnable(
    private val activity: AskWebViewActivity
  ) : Runnable {
    override fun run() {
      activity.finish()
    }
  }

  object NoOpRunnable : Runnable {
    override fun run() {
    }
  }

  companion object {
    @JvmStatic
    fun bindingOf(activity: AskWebViewActivity) =
      activity.errorView
  }
}
