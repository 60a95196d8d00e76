/*
 * Routes a click to onBackPressed on the activity's presenter, which must implement
 * BrowserView.Presenter for the cast to succeed.
 */
package app.browser.ui;

import android.view.View;

import com.kakao.mmoa.ui.browser.MmoaBrowserActivity;

public final class BackClickListener implements View.OnClickListener {
  public final MmoaBrowserActivity activity;

  public BackClickListener(MmoaBrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ((BrowserView.Presenter) activity.getPresenter()).onBackPressed();
  }
}
