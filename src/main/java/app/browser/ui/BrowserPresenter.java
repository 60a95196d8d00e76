package app.browser.ui;

import android.view.KeyEvent;

import com.kakao.mmoa.ui.browser.MmoaBrowserActivity;

import app.presenter.BasePresenter;

import java.util.Arrays;

/**
 * Turns browser page events into BrowserView calls and keeps the page title, error code and
 * requested/loaded URLs in BrowserState. errorCode gates URL handling. A nonzero code from
 * onPageError makes onPageFinished only restore the page, and onTitleReceived skips loading until
 * onErrorDismissed resets the code to 0. onPopupChanged sets ignoreUrlUpdates so a popup's events
 * do not overwrite the stored URLs.
 */
public class BrowserPresenter extends BasePresenter<BrowserView, BrowserState>
    implements BrowserView.Presenter {

  /**
   * true인 경우 {@link #onTitleReceived(String, String)} 및 {@link #onPageFinished(String,
   * String)}에서 URL 갱신을 건너뛴다.
   */
  public boolean ignoreUrlUpdates = false;

  public BrowserPresenter(BrowserView view, BrowserState model) {
    super(view, model);
  }

  @Override
  public void onReloadRequested() {
    view.reload();
  }

  @Override
  public void onKeyEvent(KeyEvent repeat) {
    view.navigateBack(repeat);
  }

  @Override
  public void onPageStarted(
      String title, MmoaBrowserActivity.PageType pageType, boolean debuggable) {
    BrowserState model = this.model;
    model.title = title;
    Object[] data = new Object[0];
    // Only an active model forwards the dispatch, which goes to the model's presenter with no
    // arguments.
    if (model.getActive()) {
      BasePresenter presenter = model.presenter;
      presenter.dispatch(TID_TITLE, Arrays.copyOf(data, 0));
    }
    // Storing this flag makes onVisible reload the page.
    this.model.needsReload = debuggable;
    view.loadUrl(title);
  }

  @Override
  public void onShareUrl(String url) {
    view.showUrl(url);
  }

  @Override
  public void onPageFinished(String url, String originalUrl) {
    // An originalUrl of "about:blank" is treated like an error and takes the else branch.
    if (model.errorCode == 0 && !"about:blank".equals(originalUrl)) {
      view.setLoading(/* loading= */ true);
      boolean secured =
          url != null && url.length() > 4 && url.substring(0, 4).equalsIgnoreCase("http");
      if (!secured) {
        if (!ignoreUrlUpdates) {
          model.requestedUrl = url;
          model.loadedUrl = originalUrl;
        }
        view.hideProgress();
        view.showPage(model.requestedUrl, model.loadedUrl);
        view.loadUrl(model.loadedUrl);
      }
    } else {
      view.setLoading(/* loading= */ false);
      view.hideProgress();
      view.showPage(model.requestedUrl, model.loadedUrl);
    }
  }

  @Override
  public void onBackPressed() {
    view.navigateBack(null);
  }

  @Override
  public void onPageError(int errorCode) {
    model.errorCode = errorCode;
    view.setLoading(/* loading= */ false);
    view.hideProgress();

    // -2 에러 코드는 오류 화면을 보여주지 않는다.
    if (errorCode != -2) {
      view.showErrorPage();
    }
  }

  @Override
  public void onRetryClicked() {
    view.setLoading(/* loading= */ false);
    view.retry();
  }

  @Override
  public void onErrorDismissed() {
    BrowserState model = this.model;
    model.errorCode = 0;
    view.showProgress();
    view.showContent();
  }

  /**
   * @see #ignoreUrlUpdates
   */
  @Override
  public void onTitleReceived(String title, String url) {
    if (ignoreUrlUpdates) return;

    BrowserState model = this.model;
    // The previously stored loadedUrl is loaded before the new url replaces it; a null url keeps
    // the old value.
    if (model.errorCode == 0) view.loadUrl(model.loadedUrl);
    if (url != null) {
      model.loadedUrl = url;
    }
  }

  @Override
  public void onVisible() {
    if (model.needsReload) {
      view.reload();
    }
  }

  @Override
  public void onPopupChanged(boolean active) {
    ignoreUrlUpdates = active;
  }

  @Override
  public void dispatch(int action, Object... data) {
    // Ignores action and data; a null title leaves the view's title unchanged.
    String title = model.title;
    if (title != null) view.setTitle(title);
  }

  private static final int TID_TITLE = 1757554745;
}
