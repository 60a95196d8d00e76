/*
 * Pairs a ConstraintLayout root with the WebView it contains. Both are public final fields, set
 * once by the constructor.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewBinding {
  public final ConstraintLayout root;
  public final WebView webView;

  public WebViewBinding(ConstraintLayout root, WebView webView) {
    this.root = root;
    this.webView = webView;
  }
}
