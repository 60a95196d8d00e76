/*
 * Hosts a web page in an activity: onCreate reads the target URI and options from the launching
 * intent, wires the layout's web view, title animator, back and share buttons and error view, sets
 * optional headers and cookies, then hands the URL to the presenter. The presenter calls back
 * through the BrowserView methods such as loadUrl, showPage, showContent and showErrorPage.
 * shouldOverrideUrlLoading sends dial, intent, store and non-web URLs to other apps.
 * createCameraIntent must run before getCapturedPhotoUri, because both use the path stored in
 * cameraPhotoUri. File chooser results arrive in onActivityResult under request code 100.
 */
package com.kakao.mmoa.ui.browser;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.content.FileProvider;

import com.kakao.mmoa.R;

import app.sticker.download.DownloadEventHub;
import app.shared.core.base.logging.Logger;
import app.platform.CrashLogger;
import app.tracking.ScreenPage;
import app.browser.ui.BackClickListener;
import app.browser.ui.BrowserPresenter;
import app.browser.ui.BrowserState;
import app.browser.ui.BrowserView;
import app.browser.ui.BrowserWebView;
import app.browser.ui.EmptyRunnable;
import app.browser.ui.FileChooserResultRunnable;
import app.browser.ui.FileDownloadListener;
import app.browser.ui.RetryClickListener;
import app.browser.ui.ShareClickListener;
import app.browser.ui.WebViewLayoutListener;
import app.ui.common.ErrorView;
import app.ui.common.LoadingDialog;
import app.mobile.client.ui.presenter.BaseActivity;
import app.presenter.BaseView.LifecycleCallbacks;
import app.util.IntentUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MmoaBrowserActivity
  extends BaseActivity
  implements BrowserView
{
  public static final int REQUEST_NONE = 0;
  /**
   * When non-empty and extraHeaders is null, loadUrl sends this token's bytes as a POST body
   * instead of doing a GET.
   */
  public String accessToken = null;
  /**
   * Read from the CLOSE_AFTER_CONSUMED extra (false if absent) and passed to the presenter in
   * onPageStarted.
   */
  public boolean closeAfterConsumed;
  public String completeScheme = null;
  /**
   * Stays null unless onCreate finds the second access-token extra; once set, loadUrl uses these
   * headers and never posts accessToken.
   */
  public Map<String, String> extraHeaders;
  public FrameLayout fullscreenContainer;
  public Button backButton;
  /**
   * Given null and cleared when the file chooser is cancelled.
   */
  public ValueCallback<Uri[]> filePathCallback;
  /**
   * Written by createCameraIntent and read by getCapturedPhotoUri. It holds a plain file path
   * parsed as a Uri, and String.valueOf turns it back into that path.
   */
  public Uri cameraPhotoUri;
  public ProgressBar progressBar;
  public MmoaBrowserActivity.TitleHolder titleHolder;
  public ErrorView errorView;
  public String url;
  public String shareUrl;
  /**
   * Stays NONE unless the launch intent's action extra matches a label; EVENT and NOTICE hide the
   * back button.
   */
  public MmoaBrowserActivity.PageType pageType = MmoaBrowserActivity.PageType.NONE;
  public ViewStub retryStub;
  public BrowserWebView webView = null;
  public MmoaWebViewLayout webViewLayout;
  
  /**
   * The URI becomes the intent data, which onCreate needs to set url. The action string goes under
   * "action" and is later matched against the PageType labels.
   */
  public static Intent newIntent(Context paramContext, Uri paramUri, String paramString)
  {
    Intent localIntent = new Intent(paramContext, MmoaBrowserActivity.class);
    localIntent.setData(paramUri);
    localIntent.putExtra("action", paramString);
    return localIntent;
  }
  
  /**
   * Precedence is extraHeaders first, then a non-empty accessToken posted as the body, then a
   * plain GET. For example, with both headers and a token present, the token is not posted.
   */
  @Override
  public void loadUrl(String paramString)
  {
    Map<String, String> localMap = this.extraHeaders;
    if (localMap == null)
    {
      if (!TextUtils.isEmpty(this.accessToken)) {
        this.webView.postUrl(paramString, this.accessToken.getBytes());
      } else {
        this.webView.loadUrl(paramString);
      }
    }
    else {
      this.webView.loadUrl(paramString, localMap);
    }
  }
  
  /**
   * Only decides the back button's visibility; the title is used just in the null check. EVENT and
   * NOTICE pages end with the button GONE. Every other page type ends with it VISIBLE, through
   * either branch.
   */
  @Override
  public void setTitle(String paramString)
  {
    if ((this.webViewLayout.canGoBack()) && (paramString != null))
    {
      MmoaBrowserActivity.PageType localPageType = this.pageType;
      if ((localPageType != MmoaBrowserActivity.PageType.EVENT) && (localPageType != MmoaBrowserActivity.PageType.NOTICE))
      {
        this.backButton.setVisibility(View.VISIBLE);
        return;
      }
    }
    MmoaBrowserActivity.PageType localPageType = this.pageType;
    this.backButton.setVisibility((localPageType == MmoaBrowserActivity.PageType.EVENT) || (localPageType == MmoaBrowserActivity.PageType.NOTICE) ? View.GONE : View.VISIBLE);
  }
  
  /**
   * Casts the presenter built by createPresenter.
   */
  public BrowserView.Presenter getContract()
  {
    return (BrowserView.Presenter)getPresenter();
  }
  
  @Override
  public ScreenPage getPageLog()
  {
    return ScreenPage.BROWSER;
  }
  
  @Override
  public void hideProgress()
  {
    this.progressBar.setVisibility(View.GONE);
  }
  
  /**
   * Does not reload the page: it reports RESULT_OK to the caller and closes. retry is the method
   * that reloads the web view.
   */
  @Override
  public void reload()
  {
    setResult(RESULT_OK);
    finish();
  }
  
  @Override
  public LifecycleCallbacks createPresenter()
  {
    return new BrowserPresenter(this, new BrowserState());
  }
  
  /**
   * A key reaches the presenter only when no fullscreen video is showing.
   */
  @Override
  public void handleKeyEvent(KeyEvent paramKeyEvent)
  {
    BrowserWebView localBrowserWebView = this.webView;
    boolean bool;
    // A fullscreen video consumes the key by leaving fullscreen
    if (localBrowserWebView.isVideoFullScreen())
    {
      localBrowserWebView.hideCustomView();
      bool = true;
    }
    else
    {
      bool = false;
    }
    if (bool) {
      return;
    }
    ((BrowserView.Presenter)getPresenter()).onKeyEvent(paramKeyEvent);
  }
  
  /**
   * Creates a browser-photos folder under the public DCIM directory if needed and names the file
   * after the current time in milliseconds, for example 12345.jpg. The camera receives a content
   * URI from the app's FileProvider with read and write grants, so it can write to that path.
   */
  public final Intent createCameraIntent()
  {
    Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
    String dcimPath = Environment.getExternalStoragePublicDirectory("DCIM").getAbsolutePath();
    String str = File.separator;
    File photoDir = new File(dcimPath + str + "browser-photos");
    if (!photoDir.exists()) {
      photoDir.mkdirs();
    }
    this.cameraPhotoUri = Uri.parse(photoDir.getAbsolutePath() + str + System.currentTimeMillis() + ".jpg");
    localIntent.putExtra("output", FileProvider.getUriForFile(this, "com.kakao.mmoa.fileProvider", new File(String.valueOf(this.cameraPhotoUri))));
    localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    return localIntent;
  }
  
  /**
   * Returns a file URI. The expected file is used as is when it exists and is non-empty. Otherwise
   * a bitmap from the result's extras is saved into it as a JPEG at quality 100. When there are no
   * extras, the path of the result's data URI is used instead. If none of these apply, the URI
   * still points at the expected path.
   */
  public final Uri getCapturedPhotoUri(Intent paramIntent)
  {
    File localFile = new File(String.valueOf(this.cameraPhotoUri));
    if ((!localFile.exists()) || (localFile.length() == 0L))
    {
      Bundle localBundle = paramIntent.getExtras();
      if (localBundle != null)
      {
        // No photo file was written, so save the returned bitmap into it instead
        Bitmap localBitmap = (Bitmap)localBundle.getParcelable("data");
        if (localBitmap == null) {
          // Falls back to the untyped Bundle lookup of the same "data" key.
          localBitmap = (Bitmap)localBundle.get("data");
        }
        if (localBitmap != null)
        {
          BufferedOutputStream localBufferedOutputStream = null;
          try
          {
            localBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(localFile));
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localBufferedOutputStream);
            Logger.debug("bitmap w %s, bitmap h %s", new Object[] { Integer.valueOf(localBitmap.getWidth()), Integer.valueOf(localBitmap.getHeight()) });
            // The bitmap is recycled only after compress has written it, and only when writing did
            // not throw.
            localBitmap.recycle();
          }
          catch (Exception localException)
          {
            Logger.error(localException);
          }
          finally
          {
            // The stream is closed on both success and failure, and a failure to close is ignored.
            if (localBufferedOutputStream != null) {
              try
              {
                localBufferedOutputStream.close();
              }
              catch (IOException localIOException) {}
            }
          }
        }
      }
      else if ((paramIntent.getData() != null) && (paramIntent.getData().getPath() != null))
      {
        // Reached only when the result has no extras; the returned URI then points at the data
        // URI's path instead of the camera path.
        localFile = new File(paramIntent.getData().getPath());
      }
    }
    return Uri.fromFile(localFile);
  }
  
  @Override
  public void showProgress()
  {
    this.progressBar.setVisibility(View.VISIBLE);
  }
  
  /**
   * A result of 0 is PackageManager.PERMISSION_GRANTED.
   */
  public boolean hasPermission(Context paramContext, String paramString)
  {
    boolean bool;
    if (paramContext.checkSelfPermission(paramString) == 0) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
  
  /**
   * Returning true means the URL was handled outside the web view, and false lets the web view
   * load it. Checks run in this order: tel, intent, the listed app schemes, the external-launch
   * switch, and then non-web URLs that some activity can resolve.
   */
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    Logger.info("shouldOverrideUrlLoading activity = " + paramString);
    Uri localUri;
    try
    {
      localUri = Uri.parse(paramString);
    }
    catch (Exception localException)
    {
      Logger.error(localException);
      // A URL that cannot be parsed is left to the web view.
      return false;
    }
    if ((paramString == null) || (paramString.length() == 0) || (paramWebView == null)) {
      return false;
    }
    Context localContext = paramWebView.getContext();
    if (localContext == null) {
      return false;
    }
    try
    {
      if (paramString.startsWith("tel:"))
      {
        localContext.startActivity(new Intent("android.intent.action.DIAL", localUri));
        return true;
      }
      if (paramString.startsWith("intent:"))
      {
        try
        {
          Intent localIntent = Intent.parseUri(paramString, Intent.URI_INTENT_SCHEME);
          localIntent.addCategory("android.intent.category.BROWSABLE");
          // Clearing the explicit component and selector, with BROWSABLE added, leaves the intent
          // to resolve by action and data among activities that accept browsable launches.
          localIntent.setComponent(null);
          localIntent.setSelector(null);
          // Only intents aimed at a package with this prefix get the "from" extra.
          if ((localIntent.getPackage() != null) && (localIntent.getPackage().startsWith("com.kakao.mmoa"))) {
            localIntent.putExtra("from", "mmoa");
          }
          // Goes to the target app's store page when nothing can handle the intent
          localContext.startActivity(!IntentUtils.canResolve(localContext, localIntent) ? IntentUtils.marketIntent(localContext, localIntent.getPackage()) : localIntent);
          return true;
        }
        catch (Exception localException1)
        {
          CrashLogger.INSTANCE.logException(localException1, false);
          // A malformed intent URI is logged without crashing and left to the web view.
          return false;
        }
      }
      if (paramString.matches("^(market|mmoalink|rtsp|Rtsp):\\/\\/.+"))
      {
        localContext.startActivity(IntentUtils.parseIntent(paramString));
        return true;
      }
      // Because isExternalLaunchEnabled returns true here, every URL that gets this far is started
      // as an external intent. The validity check below runs only when an override returns false.
      if (isExternalLaunchEnabled())
      {
        localContext.startActivity(IntentUtils.parseIntent(paramString));
        return true;
      }
      if (!URLUtil.isValidUrl(paramString))
      {
        Intent localIntent1 = IntentUtils.parseIntent(paramString);
        if (IntentUtils.canResolve(localContext, localIntent1))
        {
          localContext.startActivity(localIntent1);
          return true;
        }
      }
      return false;
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
      CrashLogger.INSTANCE.logException(localActivityNotFoundException, false);
      // Returns true even when no app could open the URL, so the web view does not try to load it.
      return true;
    }
  }
  
  public boolean isExternalLaunchEnabled()
  {
    return true;
  }
  
  /**
   * Order: back in the layout's history or overlay first, then the original key sent to the
   * helper, and finally the activity's own back handling when there is no key.
   */
  @Override
  public void navigateBack(KeyEvent paramKeyEvent)
  {
    MmoaWebViewLayout localMmoaWebViewLayout = this.webViewLayout;
    if ((localMmoaWebViewLayout != null) && (localMmoaWebViewLayout.canGoBack())) {
      this.webViewLayout.goBack();
    } else if (paramKeyEvent != null) {
      getHelper().dispatchKeyEvent(paramKeyEvent);
    } else {
      onBackPressed();
    }
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Request code 100 is the file chooser; result codes other than OK and CANCELED leave
    // filePathCallback untouched.
    if (paramInt1 == 100) {
      if (paramInt2 == RESULT_OK)
      {
        DownloadEventHub localDownloadEventHub = DownloadEventHub.INSTANCE;
        FileChooserResultRunnable localFileChooserResultRunnable = new FileChooserResultRunnable(this, paramIntent);
        Intrinsics.checkNotNullParameter(localFileChooserResultRunnable, "task");
        // Subscribes the hub to its progress subject again when the stored subscription is
        // disposed, before emitting the task paired with null.
        if ((localDownloadEventHub.getProgressSubscription() != null) && (localDownloadEventHub.getProgressSubscription().isDisposed())) {
          localDownloadEventHub.setProgressSubscription(localDownloadEventHub.subscribe(localDownloadEventHub.getProgressSubject()));
        }
        localDownloadEventHub.getProgressSubject().onNext(new Pair(localFileChooserResultRunnable, null));
      }
      else if (paramInt2 == RESULT_CANCELED)
      {
        ValueCallback<Uri[]> localValueCallback = this.filePathCallback;
        if (localValueCallback != null) {
          localValueCallback.onReceiveValue(null);
        }
        // Clearing the field means a later chooser gets a new callback rather than one that was
        // already answered.
        this.filePathCallback = null;
      }
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.mmoa_browser_activity);
    this.webViewLayout = ((MmoaWebViewLayout)findViewById(R.id.web_holder));
    this.fullscreenContainer = ((FrameLayout)findViewById(R.id.web_video_fullscreen));
    this.retryStub = ((ViewStub)findViewById(R.id.vs_retry));
    Uri localUri = getIntent().getData();
    // finish() only schedules closing, so setup below still runs with url left null and pageType
    // NONE.
    if (localUri == null)
    {
      finish();
    }
    else
    {
      this.url = localUri.toString();
      this.closeAfterConsumed = getIntent().getBooleanExtra("CLOSE_AFTER_CONSUMED", false);
      getIntent().getBooleanExtra("CLOSE_OPTION_ONLY", false);
      this.accessToken = getIntent().getStringExtra("PARAM_KAKAO_ACCOUNT_ACCESSTOKEN");
      this.completeScheme = getIntent().getStringExtra("COMPLETE_SCHEME");
      this.pageType = MmoaBrowserActivity.PageType.getAction(getIntent().getStringExtra("action"));
    }
    this.progressBar = ((ProgressBar)findViewById(R.id.progress_bar));
    TextView localTextView = (TextView)findViewById(R.id.tv_activity_title);
    ViewAnimator localViewAnimator = (ViewAnimator)findViewById(R.id.animator_title);
    this.titleHolder = new MmoaBrowserActivity.TitleHolder(this, localViewAnimator, localTextView);
    Button localButton = (Button)findViewById(R.id.btn_actionbar_back);
    this.backButton = localButton;
    localButton.setOnClickListener(new BackClickListener(this));
    MmoaBrowserActivity.PageType localPageType = this.pageType;
    if ((localPageType == MmoaBrowserActivity.PageType.EVENT) || (localPageType == MmoaBrowserActivity.PageType.NOTICE)) {
      this.backButton.setVisibility(View.GONE);
    }
    findViewById(R.id.btn_actionbar_share).setOnClickListener(new ShareClickListener(this));
    this.errorView = new ErrorView(this.retryStub);
    this.errorView.setRetryListener(new RetryClickListener(this));
    // The web view was created by the layout's constructor, so it exists as soon as the layout is
    // inflated.
    this.webView = this.webViewLayout.getWebView();
    this.webViewLayout.setViewListener(new WebViewLayoutListener(this));
    this.webView.setVideoFullScreenLayout(this.fullscreenContainer);
    this.webView.setViewListener(new FileDownloadListener(this));
    String str = getIntent().getStringExtra("PARAM_KAKAOTV_ACCESSTOKEN");
    Object localObject1;
    // The second access-token extra switches loading to custom headers: From, Referer and
    // Authorization, the last one set to the raw token value.
    if (!TextUtils.isEmpty(str))
    {
      int i1 = getIntent().getIntExtra("PARAM_KAKAOTV_CHANNEL_ID", 0);
      localObject1 = new HashMap();
      this.extraHeaders = ((Map)localObject1);
      ((Map)localObject1).put("From", "mmoa");
      // A channel ID of 0 counts as absent. For example, 42 appends "?channel_id=42" to the
      // Referer, while 0 leaves the bare address.
      if (i1 != 0)
      {
        localObject1 = new StringBuilder();
        ((StringBuilder)localObject1).append("https://service.example/app?channel_id=");
        ((StringBuilder)localObject1).append(i1);
        localObject1 = ((StringBuilder)localObject1).toString();
      }
      else
      {
        localObject1 = "https://service.example/app";
      }
      this.extraHeaders.put("Referer", (String)localObject1);
      this.extraHeaders.put("Authorization", str);
    }
    String str1 = this.url;
    if (getIntent() != null)
    {
      // Cookies from the intent are set for the page URL and flushed before the presenter is told
      // the page started.
      localObject1 = getIntent().getStringExtra("PARAM_COOKIES");
      if (localObject1 != null)
      {
        CookieManager localCookieManager = CookieManager.getInstance();
        localCookieManager.setCookie(str1, (String)localObject1);
        localCookieManager.flush();
      }
    }
    ((BrowserView.Presenter)getPresenter()).onPageStarted(this.url, this.pageType, this.closeAfterConsumed);
  }
  
  @Override
  public void onDestroy()
  {
    // Cleans up, drops pending EmptyRunnable callbacks and destroys the web view before the base
    // class tears down.
    BrowserWebView localBrowserWebView = this.webView;
    if (localBrowserWebView != null)
    {
      localBrowserWebView.cleanUp();
      this.webView.removeCallbacks(EmptyRunnable.instance);
      this.webView.destroy();
    }
    super.onDestroy();
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public void onPause()
  {
    // Leaves fullscreen video, then disables JavaScript and pauses the web view; onResume resumes
    // it and turns JavaScript back on.
    super.onPause();
    if (this.webView.isVideoFullScreen()) {
      this.webView.hideCustomView();
    }
    if (this.webView != null) {
      this.webView.getSettings().setJavaScriptEnabled(false);
    }
    if (this.webView != null) {
      this.webView.onPause();
    }
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public void onResume()
  {
    super.onResume();
    if (this.webView != null)
    {
      this.webView.onResume();
      this.webView.getSettings().setJavaScriptEnabled(true);
    }
  }
  
  /**
   * Reloads the current page in place; it is wired to the error view's retry listener in onCreate.
   */
  @Override
  public void retry()
  {
    this.webView.reload();
  }
  
  /**
   * True shows the web layout and hides the error view; false hides the layout and shows the
   * error.
   */
  @Override
  public void setLoading(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.webViewLayout.setVisibility(View.VISIBLE);
      this.errorView.hide();
    }
    else
    {
      this.webViewLayout.setVisibility(View.GONE);
      this.errorView.showError();
    }
  }
  
  /**
   * Advances the title animator with slide-down animations only when child 0 is not already
   * displayed, so repeated calls do nothing.
   */
  @Override
  public void showContent()
  {
    MmoaBrowserActivity.TitleHolder localTitleHolder = this.titleHolder;
    if ((localTitleHolder != null) && (localTitleHolder.animator.getDisplayedChild() != 0))
    {
      localTitleHolder.animator.setInAnimation(localTitleHolder.context, R.anim.slide_down_in);
      localTitleHolder.animator.setOutAnimation(localTitleHolder.context, R.anim.slide_down_out);
      localTitleHolder.animator.showNext();
    }
  }
  
  /**
   * The alert's action reports RESULT_OK and closes the activity, the same result that reload
   * produces.
   */
  @Override
  public void showErrorPage()
  {
    LoadingDialog.Alerts alerts = LoadingDialog.alerts;
    Runnable closeWithResult = new Runnable()
    {
      public void run()
      {
        MmoaBrowserActivity.this.setResult(RESULT_OK);
        MmoaBrowserActivity.this.finish();
      }
    };
    Intrinsics.checkNotNullParameter(this, "context");
    alerts.showAlertOnUiThread(this, getString(R.string.msg_browser_loading_failure), closeWithResult, null, null, null);
  }
  
  /**
   * The title text is set only when the animator actually switches, so calls made while child 1 is
   * already showing leave the old title in place.
   */
  @Override
  public void showPage(String paramString1, String paramString2)
  {
    MmoaBrowserActivity.TitleHolder localTitleHolder = this.titleHolder;
    if ((localTitleHolder != null) && (localTitleHolder.animator.getDisplayedChild() != 1))
    {
      localTitleHolder.titleView.setText(paramString1);
      localTitleHolder.animator.setInAnimation(localTitleHolder.context, R.anim.slide_up_in);
      localTitleHolder.animator.setOutAnimation(localTitleHolder.context, R.anim.slide_up_out);
      localTitleHolder.animator.showNext();
    }
  }
  
  /**
   * Opens the system chooser to share the given text or URL.
   */
  @Override
  public void showUrl(String paramString)
  {
    startActivity(Intent.createChooser(IntentUtils.shareIntent(paramString), getString(R.string.button_share_to_others)));
  }
  
  /**
   * Keeps the title animator, the title view and the context used to load their animations.
   */
  public class TitleHolder
  {
    public final ViewAnimator animator;
    public final Context context;
    public final TextView titleView;
    
    public TitleHolder(Context paramContext, ViewAnimator paramViewAnimator, TextView paramTextView)
    {
      this.context = paramContext;
      this.animator = paramViewAnimator;
      this.titleView = paramTextView;
    }
  }
  
  public static enum PageType
  {
    NONE("none"),
    EVENT("event"),
    NOTICE("notice"),
    REPORT("report");
    
    public String label;
    
    private PageType(String paramString)
    {
      this.label = paramString;
    }
    
    /**
     * Null or empty input gives NONE; otherwise the labels are compared ignoring case, so "Event"
     * gives EVENT and "promo" gives NONE.
     */
    public static MmoaBrowserActivity.PageType getAction(String paramString)
    {
      boolean bool;
      if ((paramString != null) && (paramString.length() != 0)) {
        bool = false;
      } else {
        bool = true;
      }
      if (bool) {
        return NONE;
      }
      MmoaBrowserActivity.PageType[] localObject = values();
      int i2 = localObject.length;
      for (int i1 = 0; i1 < i2; i1++)
      {
        MmoaBrowserActivity.PageType localPageType = localObject[i1];
        if (paramString.equalsIgnoreCase(localPageType.label)) {
          return localPageType;
        }
      }
      return NONE;
    }
  }
}
