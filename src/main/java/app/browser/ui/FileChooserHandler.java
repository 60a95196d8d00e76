/*
 * Answers a web page's file input by building capture intents for the first accepted MIME type,
 * each gated by the CAMERA or RECORD_AUDIO permission, and launching them with request code 100.
 * It first resets the activity's cameraPhotoUri and stores the pending filePathCallback there.
 * FileChooserResultRunnable reads both of these when it delivers the result.
 */
package app.browser.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.kakao.mmoa.ui.browser.MmoaBrowserActivity;

import app.browser.base.FileChooserChromeClient;
import app.shared.core.base.logging.Logger;

import java.util.ArrayList;

public class FileChooserHandler implements FileChooserChromeClient.FileChooserCallback {
  public final BrowserWebView webView;

  public FileChooserHandler(BrowserWebView browserWebView) {
    this.webView = browserWebView;
  }

  @Override
  public void onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    if (this.webView.listener == null) return;
    final BrowserWebView.ViewListener listener = this.webView.listener;
    // The activity is reached only through this cast, so the listener must be a
    // FileDownloadListener.
    final FileDownloadListener fileListener = (FileDownloadListener) listener;
    MmoaBrowserActivity activity = fileListener.activity;
    activity.cameraPhotoUri = null;
    activity.filePathCallback = filePathCallback;
    String[] acceptTypes = fileChooserParams.getAcceptTypes();
    String mimeType = acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : "*/*";
    final ArrayList<Intent> intentList = new ArrayList<>();
    switch (mimeType) {
      case "audio/*":
        if (activity.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
          Intent audio = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
          intentList.add(audio);
        }
        break;
      case "video/*":
        if (activity.hasPermission(activity, Manifest.permission.CAMERA)) {
          Intent camcorder = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
          Logger.debug("camcorder intent ");
          intentList.add(camcorder);
        }
        break;
      case "image/*":
        if (activity.hasPermission( activity, Manifest.permission.CAMERA)) {
          Intent camera = activity.createCameraIntent();
          intentList.add(camera);
        }
        break;
      // The default case offers photo, video and audio capture together, each only when its
      // permission is held.
      default:
        if (activity.hasPermission(activity, Manifest.permission.CAMERA)) {
          Intent camera = activity.createCameraIntent();
          intentList.add(camera);
          Intent camcorder = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
          Logger.debug("camcorder intent ");
          intentList.add(camcorder);
        }
        if (activity.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
          Intent audio = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
          intentList.add(audio);
        }
    }
    Intent[] intents = null;
    if (!intentList.isEmpty()) {
      intents = new Intent[intentList.size()];
      intentList.toArray(intents);
    }
    if (intents != null && intents.length > 0) {
      final Intent chooserIntent;
      // A capture request with exactly one capture intent launches it directly; otherwise a
      // chooser offers the capture intents next to the page's own picker intent from createIntent.
      if (fileChooserParams.isCaptureEnabled() && intents.length == 1) {
        chooserIntent = intents[0];
      } else {
        chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, fileChooserParams.createIntent());
      }
      fileListener.activity.startActivityForResult(chooserIntent, 100);
    } else {
      Intent i = new Intent(Intent.ACTION_CHOOSER);
      i.putExtra(Intent.EXTRA_INTENT, fileChooserParams.createIntent());
      fileListener.activity.startActivityForResult(i, 100);
    }
  }
}
