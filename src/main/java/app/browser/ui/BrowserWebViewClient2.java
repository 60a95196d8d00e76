/*
 * Routes a BrowserWebView's page events to its hosting activity. The activity is reached by
 * casting the view's listener to FileDownloadListener, and each forward is skipped when no
 * listener is set. Page start clears a previous error and page finish reports the decoded title.
 * Load errors go to the activity's error handling or to its own URL handling. SSL errors wait on a
 * user dialog that proceeds or cancels the load. Navigation is checked for close URLs, a
 * cache-expiry redirect, capped redirects to the accounts host, and share URLs before falling back
 * to the base client.
 */
package app.browser.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.Html;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kakao.mmoa.R;

import app.ui.common.LoadingDialog;
import app.shared.core.base.logging.Logger;
import h.a.a.config.AppConfig;

public class BrowserWebViewClient2 extends BrowserWebViewClient {
    public final BrowserWebView webView;

    public BrowserWebViewClient2(BrowserWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView.listener != null) {
            try {
                // Html.fromHtml decodes entities, for example "A &amp; B" becomes "A & B". A null
                // title throws, and the raw title is passed in the catch instead.
                String title = Html.fromHtml(view.getTitle()).toString();
                ((FileDownloadListener)webView.listener).activity.getContract().onPageFinished(title, url);
            } catch (NullPointerException e) {
                ((FileDownloadListener)webView.listener).activity.getContract().onPageFinished(view.getTitle(), url);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webView.listener != null) {
            ((FileDownloadListener)webView.listener).activity.getContract().onErrorDismissed();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors for invalid failing URLs are ignored entirely unless this is a popup.
        if (webView.popup || URLUtil.isValidUrl(failingUrl)) {
            boolean isHandled = false;
            if (webView.listener != null) {
                try {
                    if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
                        // For an unsupported scheme the activity gets a chance to handle the URL.
                        // If it does, the layout goes back, or when there is no history it removes
                        // and cleans up this view.
                        if (((FileDownloadListener) webView.listener).activity.shouldOverrideUrlLoading(view, failingUrl)) {
                            if (((FileDownloadListener) webView.listener).activity.webViewLayout.canGoBack()) {
                                ((FileDownloadListener) webView.listener).activity.webViewLayout.goBack();
                            } else {
                                ((FileDownloadListener) webView.listener).activity.webViewLayout.removeView(view);
                                if (view != null && view instanceof BrowserWebView) {
                                    ((BrowserWebView) view).cleanUp();
                                }
                            }
                        } else {
                            ((FileDownloadListener) webView.listener).activity.getContract().onPageError(errorCode);
                        }
                    } else {
                        ((FileDownloadListener) webView.listener).activity.getContract().onPageError(errorCode);
                    }

                    ((FileDownloadListener) webView.listener).activity.getContract().onPopupChanged(true);

                } catch (Exception ex) {
                    Logger.warn(ex);
                }
                // Counts as handled whenever a listener exists, even if forwarding threw.
                isHandled = true;
            }
            // The default error handling runs only when there is no listener and the view is not a
            // popup.
            if (!isHandled && !webView.popup)
                super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        StringBuilder builder = new StringBuilder();
        // Not-yet-valid, expired, host-mismatch and untrusted certificates get the site-specific
        // message; any other SSL error gets the generic one.
        switch (error.getPrimaryError()) {
            case SslError.SSL_NOTYETVALID:
            case SslError.SSL_EXPIRED:
            case SslError.SSL_IDMISMATCH:
            case SslError.SSL_UNTRUSTED:
                builder.append(webView.getContext().getString(R.string.message_error_site_ssl));
                break;
            default:
                builder.append(webView.getContext().getString(R.string.message_error_ssl));
                break;
        }

        // The load stays paused until the user picks: continue calls handler.proceed, go back
        // calls handler.cancel.
        LoadingDialog.alerts.buildAlert(webView.getContext(), webView.getContext().getString(R.string.title_dialog_ssl_error)
                , builder.toString(), handler::proceed, handler::cancel,
                webView.getContext().getString(R.string.continue_dialog_ssl_error),
                webView.getContext().getString(R.string.go_back_dialog_ssl_error),
                null, null, false, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("shouldOverrideUrlLoading webview = " + url);
        if (url != null && url.length() != 0) {
            // Compared in lower case, so the close URLs match in any letter case. They finish the
            // activity only when a listener exists.
            if (url.toLowerCase().equals("companyexampleapp://noticeweb/close") || url.toLowerCase().equals("app://exampleapp/close") || url.toLowerCase().equals("app://exampleapp/cancel")) {
                if (webView.listener != null) {
                    ((FileDownloadListener)webView.listener).activity.finish();
                    return false;
                }
            }

            Uri uri = Uri.parse(url);

            if (null != uri && null != uri.getHost()) {

                if (uri.getHost().equals("tv.company.example") && "/expirecache".equals(uri.getPath())) {
                    String redirectedUrl = uri.getQueryParameter("continue");
                    String status = uri.getQueryParameter("status");
                    // Finishes the activity only when the continue parameter is exactly the app
                    // URL and status is "0"; any other combination continues to the checks below.
                    if (redirectedUrl != null && redirectedUrl.equals("https://exampleapp.company.example/app") && status != null && status.equals("0") && webView.listener != null) {
                        ((FileDownloadListener)webView.listener).activity.finish();
                        return false;
                    }
                } else if (uri.getHost().equals(AppConfig.accountsHost)) {
                    // Returning true blocks the load, so the first five accounts-host navigations
                    // are swallowed. The counter is not reset here, so later ones reach the base
                    // client.
                    if (webView.redirectCount < 5) {
                        ++webView.redirectCount;
                        return true;
                    }
                }
            }
        }

        // When the base client does not take the URL, the popup state is cleared and the URL is
        // compared with the activity's share URL.
        boolean overrided = super.shouldOverrideUrlLoading(view, url);
        boolean isShareUrl = false;
        if (!overrided) {
            if (webView.listener != null) {
                ((FileDownloadListener)webView.listener).activity.getContract().onPopupChanged(false);

                if (((FileDownloadListener)webView.listener).activity.shareUrl != null)
                    isShareUrl = ((FileDownloadListener)webView.listener).activity.shareUrl.equals(url);
            }
        }

        // A URL taken by the base client or equal to the share URL is reported to onShareUrl and
        // not loaded.
        if (overrided || isShareUrl) {
            if (webView.listener != null)
                ((FileDownloadListener) webView.listener).activity.getContract().onShareUrl(url);
            return true;
        }
        return false;
    }
}
