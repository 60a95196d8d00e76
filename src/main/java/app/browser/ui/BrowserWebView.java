/*
 * Configures a WebView for in-app browsing and acts as its own download handler. The constructor
 * sets theme-dependent force-dark, JavaScript, zoom, DOM storage, multiple windows, an extended
 * user agent and cookie acceptance. It then installs BrowserChromeClient with a FileChooserHandler
 * and a BrowserWebViewClient2. Downloads that are not attachments are offered first to another app
 * that can view them. Otherwise the file is saved to the public Downloads folder, and the host
 * layout goes back a page afterwards. Several paths cast the listener set through setViewListener
 * to FileDownloadListener to reach the hosting activity.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.kakao.mmoa.R;

import app.browser.base.JsDialogChromeClient;
import app.lifecycle.BaseActivity;
import app.shared.core.base.logging.Logger;
import app.config.AppInfo;

import java.io.File;

public class BrowserWebView extends WebView implements DownloadListener {
    public ViewListener listener;
    public FrameLayout videoContainer;
    public JsDialogChromeClient chromeClient;
    /**
     * Read by BrowserWebViewClient2.onReceivedError: for a popup, errors are handled even when the
     * failing URL is invalid, and the default error handling is never called.
     */
    public boolean popup = false;
    /**
     * Counts navigations to the accounts host that BrowserWebViewClient2 swallows; after five of
     * them those navigations go to the base client's decision.
     */
    public int redirectCount = 0;

    public interface ViewListener {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserWebView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setDownloadListener(this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        WebSettings settings = getSettings();

        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // follow the system theme on Android 10+ and on Samsung devices with Android 9, light otherwise
            int nightMode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && "SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER))) {
                nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            } else {
                nightMode = AppCompatDelegate.MODE_NIGHT_NO;
            }
            // Force-dark is turned on only for MODE_NIGHT_YES, or for FOLLOW_SYSTEM while the
            // system is in night mode. For example, an Android 9 non-Samsung device gets
            // MODE_NIGHT_NO and keeps the WebView default.
            switch (nightMode) {
                case AppCompatDelegate.MODE_NIGHT_NO:
                    break;
                case AppCompatDelegate.MODE_NIGHT_YES:
                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);
                    break;
                case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                    Configuration configuration = context.getResources().getConfiguration();
                    // Masking keeps only the night bits of uiMode, so other ui mode flags don't
                    // affect the comparison below.
                    int currentNightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    switch (currentNightMode) {
                        case Configuration.UI_MODE_NIGHT_NO:
                            break;
                        case Configuration.UI_MODE_NIGHT_YES:
                            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);
                            break;
                    }
                    break;
            }
        }

        if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
            // Only a page's own dark theme is applied, so pages without one are not
            // algorithmically darkened.
            WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
        }

        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        // Appends the app's short agent token to the platform default rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " " + AppInfo.INSTANCE.getShortUserAgent());
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(false);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Third-party cookies are enabled per WebView instance, so this call must name this view.
        cookieManager.setAcceptThirdPartyCookies(this, true);

        BrowserChromeClient client = new BrowserChromeClient(this, context);
        // Kept in a field so hideCustomView can ask the chrome client to leave fullscreen video.
        chromeClient = client;
        client.setListener(new FileChooserHandler(this));
        setWebChromeClient(client);
        setWebViewClient(new BrowserWebViewClient2(this));
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Leaves fullscreen video whenever window visibility changes while the video container is
        // showing.
        if (isVideoFullScreen())
            hideCustomView();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Context context = getContext();

        // Stays true only when another app was started to view the content; a download or any
        // failure ends with the layout going back a page.
        boolean isHandled = true;
        try {
            boolean isNeedDownload = true;
            String downloadFileName = null;

            // Case-insensitive check of the first 10 characters. A null header, or one such as
            // "inline; filename=a.pdf", first tries to open the URL in a viewing app.
            if (null == contentDisposition || !contentDisposition.regionMatches(true, 0, "attachment", 0, 10)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                PackageManager packageManager = context.getPackageManager();
                ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

                if (info != null) {
                    // Assumes the context is an Activity. If the resolved activity is this same
                    // activity, nothing is started and the content is downloaded instead.
                    ComponentName myself = ((Activity) context).getComponentName();
                    if (!myself.getPackageName().equals(info.activityInfo.packageName)
                            || !myself.getClassName().equals(info.activityInfo.name)) {
                        isNeedDownload = false;
                        context.startActivity(intent);
                    }
                }
            }

            if (isNeedDownload) {
                try {
                    // Example: attachment; filename="dir/report.pdf"; size=1 becomes
                    // "dir/report.pdf"; size=1, then "dir/report.pdf" at the semicolon, then
                    // report.pdf" after the last slash, and report.pdf once quotes are removed. A
                    // null header throws here, and the exception is swallowed, so the name stays
                    // null.
                    int idxBegin = contentDisposition.indexOf("filename=");
                    if (idxBegin > 0) {
                        downloadFileName = contentDisposition.substring(idxBegin + 9);
                        int idxEnd = downloadFileName.indexOf(";");
                        if (idxEnd > 0) downloadFileName = downloadFileName.substring(0, idxEnd);
                        idxBegin = downloadFileName.lastIndexOf('/') + 1;
                        if (idxBegin > 0) downloadFileName = downloadFileName.substring(idxBegin);
                        downloadFileName = downloadFileName.replaceAll("\"", "");
                    }
                } catch (Exception ignore) {
                }

                if (null == downloadFileName) {
                    // Fallback when no name could be extracted: URLUtil derives one from the URL,
                    // header and MIME type.
                    downloadFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                }

                // Creates the public Downloads folder if it does not exist yet.
                File downLoadPath = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
                if (!downLoadPath.exists())
                    downLoadPath.mkdirs();

                // Below API 26 saving is delegated to the listener; from API 26 onward the system
                // DownloadManager fetches the file and shows a completion notification.
                if (android.os.Build.VERSION_CODES.O > android.os.Build.VERSION.SDK_INT) {
                    ((FileDownloadListener) listener).saveToDownloads(downloadFileName, url);
                } else {
                    Uri uri = Uri.parse(url);
                    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDescription(uri.getHost());
                    request.setMimeType(mimetype);
                    String cookies = CookieManager.getInstance().getCookie(url);
                    // Forwards the page's cookies so the separate download request carries the
                    // same session as the WebView.
                    request.addRequestHeader("cookie", cookies);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFileName);
                    dm.enqueue(request);
                    Toast.makeText(context, R.string.webview_download_toast, Toast.LENGTH_SHORT).show();
                }
                // the page that started the download is left afterwards
                isHandled = false;
            }
        } catch (Exception ex) {
            Logger.error(ex);
            // A failure is logged and still leads to going back a page below.
            isHandled = false;
        }

        if (!isHandled) {
            // Goes back only when the activity's layout exists and has history to return to.
            if (((FileDownloadListener) listener).activity.webViewLayout != null &&
                    ((FileDownloadListener) listener).activity.webViewLayout.canGoBack())
                ((FileDownloadListener) listener).activity.webViewLayout.goBack();
        }
    }

    public void setVideoFullScreenLayout(FrameLayout videoContainer) {
        this.videoContainer = videoContainer;
        // The container starts hidden; its visibility is what isVideoFullScreen reports as the
        // fullscreen state.
        this.videoContainer.setVisibility(View.GONE);
    }

    public boolean isVideoFullScreen() {
        return videoContainer != null && videoContainer.getVisibility() == View.VISIBLE;
    }

    public void hideCustomView() {
        if (null != chromeClient)
            chromeClient.onHideCustomView();
    }

    public void setViewListener(ViewListener listener) {
        this.listener = listener;
    }

    public void cleanUp() {
        // Detaches the download listener and both clients before stopping and blanking the page,
        // so the about:blank load and later clears do not call back into the host activity.
        destroyDrawingCache();
        setDownloadListener(null);
        setWebViewClient(null);
        setWebChromeClient(null);
        stopLoading();
        clearCache(true);
        loadUrl("about:blank");
        removeAllViews();
        clearHistory();
        clearFormData();
        clearSslPreferences();
        clearDisappearingChildren();
        clearFocus();
        clearMatches();
        freeMemory();
    }

    public void setPopup(boolean isPopup) {
        popup = isPopup;
    }

    // shows or hides the action bar of the hosting activity
    public static void setHideOnScroll(BrowserWebView view, Activity activity, boolean isDown) {
        // Does nothing unless the activity is a BaseActivity that has a support action bar.
        if (!(activity instanceof BaseActivity) || ((BaseActivity)activity).getSupportActionBar() == null)
            return;

        // isDown true shows the bar; false hides it.
        if (isDown)
            ((BaseActivity)activity).getSupportActionBar().show();
        else
            ((BaseActivity)activity).getSupportActionBar().hide();
    }
}
