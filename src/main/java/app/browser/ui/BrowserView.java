/*
 * Defines the link between the browser screen and its presenter. BrowserView lists the display
 * actions the presenter calls, and the nested Presenter lists the events the screen reports, on
 * top of the base lifecycle callbacks.
 */
package app.browser.ui;

import android.view.KeyEvent;

import app.presenter.BaseView;
import com.kakao.mmoa.ui.browser.MmoaBrowserActivity;

public interface BrowserView extends BaseView {
  void setTitle(String title);

  void loadUrl(String url);

  void reload();

  void setLoading(boolean loading);

  void showErrorPage();

  /**
   * repeat may be null: onBackPressed passes null, while onKeyEvent forwards its KeyEvent.
   */
  void navigateBack(KeyEvent repeat);

  void showContent();

  void showUrl(String url);

  void retry();

  void showPage(String requestedUrl, String loadedUrl);

  interface Presenter extends BaseView.LifecycleCallbacks {
    void onReloadRequested();

    void onKeyEvent(KeyEvent repeat);

    void onPageStarted(String title, MmoaBrowserActivity.PageType pageType, boolean debuggable);

    void onShareUrl(String webViewUrl);

    void onPageFinished(String url, String originalUrl);

    void onBackPressed();

    void onPageError(int errorCode);

    void onRetryClicked();

    void onErrorDismissed();

    void onTitleReceived(String title, String url);

    void onVisible();

    void onPopupChanged(boolean active);
  }
}
