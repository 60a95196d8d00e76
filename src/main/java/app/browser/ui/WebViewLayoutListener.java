/*
 * Registers as the layout's last-web-view-closed listener, keeping the browser activity it was
 * built with.
 */
package app.browser.ui;

import com.kakao.mmoa.ui.browser.MmoaBrowserActivity;
import com.kakao.mmoa.ui.browser.MmoaWebViewLayout;

public class WebViewLayoutListener implements MmoaWebViewLayout.OnLastWebViewClosedListener {
  public final MmoaBrowserActivity activity;

  public WebViewLayoutListener(MmoaBrowserActivity activity) {
    this.activity = activity;
  }
}
