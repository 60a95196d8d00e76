/*
 * Drives the loading UI and navigation of the ask web page for AskWebViewActivity, reading and
 * writing its webView, binding, errorView and isFirstLoad fields directly. The isFirstLoad flag
 * separates the first load from later ones. On the first load the progress view stays up until
 * onPageFinished reveals the web view. Any load error closes the activity, and some URLs are
 * intercepted to close the screen or hand off to the messenger app.
 */
package app.settings.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import h.a.a.config.AppConfig
import app.ui.common.LoadingDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.settings.AskWebViewActivity
import app.util.IntentUtils

class AskWebViewClient(private val activity: AskWebViewActivity) : WebViewClient() {
	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url);
		AskWebViewActivity.bindingOf(activity).cancel();
        // isFirstLoad is cleared only here, so the web view is revealed and the progress hidden
        // once per activity.
        if (activity.isFirstLoad) {
            activity.webView.visibility = View.VISIBLE;
            activity.binding.progress.visibility = View.GONE;
            activity.isFirstLoad = false;
        }
	}

	override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
		super.onPageStarted(view, url, favicon)
        if (activity.isFirstLoad) {
            activity.binding.progress.visibility = View.VISIBLE;
        } else {
            activity.errorView.show();
        }
	}

	@Suppress("OverridingDeprecatedMember")
	override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String?) {
	    super.onReceivedError(view, errorCode, description, failingUrl);
		AskWebViewActivity.bindingOf(activity).cancel();
        activity.binding.progress.visibility = View.GONE;
        activity.finish();
	}

	override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
		// The close URL must match as a whole string, because contentEquals compares every
		// character.
		if (url.contentEquals("app://story/close")) {
	        activity.finish();
			return false;
		}

		// When the messenger package is missing, a dialog offers installation through
		// PackageInstallRunnable; either way true is returned, so the WebView never loads this URL
		// itself.
		if (url.startsWith("kakaobizchat:")) {
			if (IntentUtils.isAppInstalled(AppConfig.messengerPackage)) {
			    activity.startActivity(IntentUtils.parseIntent(url));
			    activity.finish();
			} else {
			    LoadingDialog.alerts.showMessageWithButtons(activity,
			            0, R.string.kakao_link_kakao_talk_install_error,
			            PackageInstallRunnable(activity),
			            null, R.string.msg_btn_install, android.R.string.cancel)
			}
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
