/*
 * Stacks web views in a frame. The main BrowserWebView is added as the first child in the
 * constructor, and any later child on top counts as an overlay. Back navigation, title and URL
 * lookups use the topmost overlay when one exists and the main web view otherwise. When an overlay
 * has no history left, going back removes it and reports the page now visible to the listener.
 */
package com.kakao.mmoa.ui.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.browser.ui.BrowserView;
import app.browser.ui.BrowserWebView;
import app.browser.ui.WebViewLayoutListener;

public class MmoaWebViewLayout
  extends FrameLayout
{
  public BrowserWebView mainWebView = null;
  public MmoaWebViewLayout.OnLastWebViewClosedListener viewListener = null;
  
  public MmoaWebViewLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet, 0);
    this.mainWebView = new BrowserWebView(paramContext);
    addView(this.mainWebView);
  }
  
  /**
   * Returns the last child, the one drawn on top, or null if it is not a WebView.
   */
  private WebView getChildWebView()
  {
    View localView = getChildAt(getChildCount() - 1);
    if ((localView instanceof WebView)) {
      return (WebView)localView;
    }
    return null;
  }
  
  /**
   * Returns true whenever an overlay exists, even one without history, because goBack can close
   * it.
   */
  public boolean canGoBack()
  {
    boolean bool = hasOverlayWebView();
    boolean bool1 = true;
    if (!bool)
    {
      BrowserWebView localBrowserWebView = this.mainWebView;
      if ((localBrowserWebView == null) || (!localBrowserWebView.canGoBack())) {
        bool1 = false;
      }
    }
    return bool1;
  }
  
  public void goBack()
  {
    WebView localWebView = getChildWebView();
    if (localWebView == null) {
      return;
    }
    if (hasOverlayWebView())
    {
      if (localWebView.canGoBack())
      {
        localWebView.goBack();
        return;
      }
      // An overlay with no history left is removed rather than navigated.
      removeView(localWebView);
      MmoaWebViewLayout.OnLastWebViewClosedListener localOnLastWebViewClosedListener = this.viewListener;
      if (localOnLastWebViewClosedListener != null)
      {
        // The title and URL are read after removal, so they describe the page that is now on top.
        String str1 = getWebViewTitle();
        String str2 = getWebViewUrl();
        // The listener is always the browser activity's layout listener
        WebViewLayoutListener localWebViewLayoutListener = (WebViewLayoutListener)localOnLastWebViewClosedListener;
        localWebViewLayoutListener.activity.showContent();
        ((BrowserView.Presenter)localWebViewLayoutListener.activity.getPresenter()).onPageFinished(str1, str2);
      }
    }
    else
    {
      this.mainWebView.goBack();
    }
  }
  
  public final boolean hasOverlayWebView()
  {
    boolean bool;
    if (getChildCount() > 1) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
  
  public BrowserWebView getWebView()
  {
    return this.mainWebView;
  }
  
  /**
   * Falls back to an empty string when the relevant view has no title.
   */
  public String getWebViewTitle()
  {
    if (hasOverlayWebView())
    {
      WebView localWebView = getChildWebView();
      if (localWebView != null)
      {
        String str = localWebView.getTitle();
        if ((str != null) && (str.length() != 0)) {
          return localWebView.getTitle();
        }
      }
      return "";
    }
    BrowserWebView localBrowserWebView = this.mainWebView;
    if (localBrowserWebView != null)
    {
      String str1 = localBrowserWebView.getTitle();
      if ((str1 != null) && (str1.length() != 0)) {
        return this.mainWebView.getTitle();
      }
    }
    return "";
  }
  
  /**
   * Falls back to "about:blank" when the relevant view has no URL.
   */
  public String getWebViewUrl()
  {
    if (hasOverlayWebView())
    {
      WebView localWebView = getChildWebView();
      if (localWebView != null)
      {
        String str = localWebView.getUrl();
        if ((str != null) && (str.length() != 0)) {
          return localWebView.getUrl();
        }
      }
      return "about:blank";
    }
    BrowserWebView localBrowserWebView = this.mainWebView;
    if (localBrowserWebView != null)
    {
      String str1 = localBrowserWebView.getUrl();
      if ((str1 != null) && (str1.length() != 0)) {
        return this.mainWebView.getUrl();
      }
    }
    return "about:blank";
  }
  
  public void setViewListener(MmoaWebViewLayout.OnLastWebViewClosedListener paramOnLastWebViewClosedListener)
  {
    this.viewListener = paramOnLastWebViewClosedListener;
  }
  
  /**
   * Declares no methods; goBack casts the listener to WebViewLayoutListener to reach the activity.
   */
  public static abstract interface OnLastWebViewClosedListener {}
}
