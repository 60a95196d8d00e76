/*
 * Sends the current URL of the activity's web view layout to the presenter's onShareUrl;
 * webViewLayout must be set before any click.
 */
package app.browser.ui;

import android.view.View;

import com.kakao.mmoa.ui.browser.MmoaBrowserActivity;

public class ShareClickListener implements View.OnClickListener {
  public final MmoaBrowserActivity activity;

  public ShareClickListener(MmoaBrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ((BrowserView.Presenter) this.activity.getPresenter())
        .onShareUrl(this.activity.webViewLayout.getWebViewUrl());
  }
}
