/*
 * Delivers a single file Uri to the page's pending chooser callback. A null result intent means
 * the camera wrote to cameraPhotoUri, and an intent without data is resolved by the activity's
 * getCapturedPhotoUri. Otherwise the intent's data is used.
 */
package app.browser.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.kakao.mmoa.ui.browser.MmoaBrowserActivity;
import app.shared.core.base.logging.Logger;

/**
 * 파일 선택(또는 촬영) 결과 URI를 대기 중인 파일 선택 콜백에 전달한다.
 */
public final class FileChooserResultRunnable implements Runnable {
  public final MmoaBrowserActivity activity;
  public final Intent intent;

  public FileChooserResultRunnable(MmoaBrowserActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public final void run() {
    try {
      Uri result = null;
      if (intent == null) {
        result = this.activity.cameraPhotoUri;
      } else if (intent.getData() == null) {
        result = this.activity.getCapturedPhotoUri(this.intent);
      } else {
        result = intent.getData();
      }

      // With no Uri the callback is not called and stays pending.
      if (result != null) {
        Uri[] results = new Uri[] {result};
        ValueCallback callback = this.activity.filePathCallback;
        if (callback != null) {
          callback.onReceiveValue(results);
        }
        this.activity.filePathCallback = null;
      }
    } catch (Throwable e) {
      // Any Throwable is only logged.
      Logger.error(e);
    }
  }
}
