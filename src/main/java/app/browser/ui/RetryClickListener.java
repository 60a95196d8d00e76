/*
 * Routes a click to onRetryClicked on the activity's presenter, which must implement
 * BrowserView.Presenter for the cast to succeed.
 */
package app.browser.ui;

import android.view.View;

import com.kakao.mmoa.ui.browser.MmoaBrowserActivity;

public class RetryClickListener implements View.OnClickListener {
  public final MmoaBrowserActivity activity;

  public RetryClickListener(MmoaBrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ((BrowserView.Presenter) this.activity.getPresenter()).onRetryClicked();
  }
}
