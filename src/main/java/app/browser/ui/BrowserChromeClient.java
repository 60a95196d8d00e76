/*
 * Handles WebView chrome events for the browser screen. Popup windows become extra BrowserWebView
 * children of the activity's web view layout, and geolocation requests open an allow/block dialog.
 * Full-screen video swaps the web view for its video container and changes orientation and window
 * flags. Progress and title updates go to the activity's progress bar and presenter. Each branch
 * that uses the web view's listener casts it to FileDownloadListener to reach the activity, so the
 * listener must be of that type.
 */
package app.browser.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.kakao.mmoa.R;

import app.browser.base.JsDialogChromeClient;
import app.shared.core.base.logging.Logger;
import app.ui.common.LoadingDialog;
import com.squareup.phrase.Phrase;

/**
 * 팝업 창 열기/닫기, 전체화면 동영상, 진행률과 제목 변경을 처리하는 WebChromeClient.
 */
public class BrowserChromeClient extends JsDialogChromeClient {
  public final BrowserWebView webView;
  public final Context context;

  public BrowserChromeClient(BrowserWebView view, Context context) {
    super();
    webView = view;
    this.context = context;
  }

  @Override
  public void onCloseWindow(WebView view) {
    // Closing a popup removes it from the layout it was added to in onCreateWindow; with no
    // listener nothing is removed.
    if (webView.listener != null) {
      FrameLayout webViewLayout = ((FileDownloadListener) webView.listener).activity.webViewLayout;
      if (webViewLayout != null) webViewLayout.removeView(view);
    }
  }

  @Override
  public boolean onCreateWindow(
      WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    // Returning false tells the WebView that no new window was created.
    if (webView.listener == null) return false;

    FileDownloadListener listener = (FileDownloadListener) webView.listener;
    if (listener.activity.webViewLayout != null) {
      BrowserWebView popup = new BrowserWebView(listener.activity);
      popup.setPopup(true);
      popup.setViewListener(listener);
      ViewGroup.LayoutParams params =
          new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      popup.setLayoutParams(params);
      listener.activity.webViewLayout.addView(popup);

      // The popup is handed back through the WebViewTransport in resultMsg, and sending the
      // message lets WebView attach the new window's content to it; both steps come before
      // returning true.
      WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
      transport.setWebView(popup);
      resultMsg.sendToTarget();
      return true;
    }
    return false;
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(
      final String origin, final GeolocationPermissions.Callback callback) {
    // The origin fills the "url" placeholder of the localized prompt text.
    Phrase formatter =
        Phrase.from(webView.getContext(), R.string.msg_browser_geolocation_permission);
    formatter.put("url", origin);
    String message = formatter.format().toString();
    LoadingDialog.alerts.showTitledAlert(
        webView.getContext(),
        -1,
        message,
        new Runnable() {
          @Override
          public void run() {
            // The last argument false means the choice is not retained, so the next request from
            // this origin prompts again.
            callback.invoke(origin, true, false);
          }
        },
        new Runnable() {
          @Override
          public void run() {
            callback.invoke(origin, false, false); // 차단
          }
        },
        R.string.button_allow,
        R.string.label_for_block);
  }

  /** 전체화면 동영상 보기를 끝낼 때 호출된다. */
  @Override
  public void onHideCustomView() {
    // Undoes onShowCustomView: it returns early when not in full-screen video, otherwise it
    // restores visibility, portrait orientation, scroll hiding and window flags.
    if (!webView.isVideoFullScreen()) {
      return;
    }
    try {
      webView.videoContainer.setVisibility(View.GONE);
      webView.videoContainer.removeAllViews();
      webView.setVisibility(View.VISIBLE);
      // context must be an Activity; the IllegalStateException and NullPointerException catches
      // only log, so any later steps are left undone.
      Activity activity = (Activity) context;
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      BrowserWebView.setHideOnScroll(webView, activity, true);
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } catch (IllegalStateException e1) {
      Logger.info(e1);
    } catch (NullPointerException e2) {
      Logger.info(e2);
    }
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    if (webView.listener != null) {
      ((FileDownloadListener) webView.listener).activity.progressBar.setProgress(newProgress);
    }
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    if (webView.listener != null) {
      String url = view.getUrl();
      ((BrowserView.Presenter)
              ((FileDownloadListener) webView.listener).activity.getPresenter())
          .onTitleReceived(title, url);
    }
  }

  /** 전체화면 동영상 등 새 View를 표시해야 할 때 호출된다. */
  @Override
  public void onShowCustomView(View view, CustomViewCallback calllback) {
    // Without a video container the request is ignored and the web view stays visible.
    if (webView.videoContainer != null) {
      webView.setVisibility(View.INVISIBLE);
      webView.videoContainer.setVisibility(View.VISIBLE);
      webView.videoContainer.addView(view);
      Activity activity = (Activity) context;
      // Sensor orientation lets the video rotate with the device until onHideCustomView forces
      // portrait again.
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      BrowserWebView.setHideOnScroll(webView, activity, false);
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }
}
