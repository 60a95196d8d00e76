/*
 * On a load error, shows a generic alert and then goes back or blanks the page. For each
 * navigation it either lets the WebView load the URL (returns false) or hands it to another
 * activity (returns true). Checks run in this order: tel:, intent:, a market/link/rtsp pattern,
 * any URL that URLUtil accepts, then any other URL that resolves to an activity.
 */
package app.browser.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kakao.mmoa.R;

import app.shared.core.base.logging.Logger;
import app.platform.CrashLogger;
import app.ui.common.LoadingDialog;
import app.util.IntentUtils;

/** 로딩 오류 시 안내 후 이전 페이지로 돌아가고, 웹이 아닌 스킴의 URL은 외부 앱으로 연다. */
public abstract class BrowserWebViewClient extends WebViewClient {

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    Logger.debug(errorCode + " " + description + " " + failingUrl);
    Context context = view.getContext();
    LoadingDialog.alerts.showAlertOnUiThread(
        context,
        context.getString(R.string.error_message_for_unknown_error),
        null,
        null,
        null,
        null);

    if (view.canGoBack()) {
      view.goBack();
    } else {
      // With no earlier page, the failed content is replaced by about:blank and the history is
      // cleared.
      view.loadUrl("about:blank");
      view.clearHistory();
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final String urlString) {
    Uri parsedUri;
    try {
      parsedUri = Uri.parse(urlString);
    } catch (Exception e) {
      Logger.warn(e);
      return false;
    }

    final Context context = view.getContext();
    try {
      if (urlString.startsWith("tel:")) {
        Intent intent = new Intent(Intent.ACTION_DIAL, parsedUri);
        context.startActivity(intent);
        return true;
      }

      if (urlString.startsWith("intent:")) {
        try {
          Intent intent = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME);
          // The BROWSABLE category and the cleared component and selector mean the intent can
          // reach only browsable activities, not a component named by the page.
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.setComponent(null);
          intent.setSelector(null);
          if (intent.getPackage() != null && intent.getPackage().startsWith("com.kakao.mmoa")) {
            intent.putExtra("from", "mmoa");
          }
          String referrer = intent.getStringExtra("market_referrer");
          if (IntentUtils.canResolve(context, intent)) {
            context.startActivity(intent);
          } else {
            // When nothing can handle the intent, a store intent for its package opens instead,
            // carrying the market_referrer extra if there is one.
            context.startActivity(
                IntentUtils.marketIntent(context, intent.getPackage(), referrer)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
          }
          return true;
        } catch (Exception e) {
          CrashLogger.INSTANCE.logException(e, false);
        }
        // A parse or launch failure falls through to false, so the WebView tries to load the
        // intent: URL itself.
        return false;
      }

      if (urlString.matches("^(market|mmoalink|rtsp|Rtsp):\\/\\/.+")) {
        Intent intent = IntentUtils.parseIntent(urlString);
        context.startActivity(intent);
        return true;
      }

      if (URLUtil.isValidUrl(urlString)) {
        return false;
      }

      Intent intent = IntentUtils.parseIntent(urlString);
      if (IntentUtils.canResolve(context, intent)) {
        context.startActivity(intent);
        return true;
      }
    } catch (ActivityNotFoundException e) {
      CrashLogger.INSTANCE.logException(e, false);
      // A missing handler is logged but still reported as handled, so the WebView does not load
      // the URL.
      return true;
    }

    return false;
  }
}
