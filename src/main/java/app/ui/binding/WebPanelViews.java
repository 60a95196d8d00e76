/*
 * Keeps a web panel's frame root, its progress bar and a custom web view. The view stub given as
 * the web view container is accepted but not stored.
 */
package app.ui.binding;

import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.kakao.mmoa.ui.widget.CustomWebView;

public final class WebPanelViews {
    public final FrameLayout root;
    public final ProgressBar progress;
    public final CustomWebView webView;

    public WebPanelViews(
            @NonNull FrameLayout root,
            @NonNull ProgressBar lockBrowserProgressbar,
            @NonNull ViewStub lockBrowserWebviewContainer,
            @NonNull CustomWebView lockBrowserWebview) {
        this.root = root;
        this.progress = lockBrowserProgressbar;
        this.webView = lockBrowserWebview;
    }
}
