/*
 * Saves a URL to the public Downloads directory under a name that does not clash with existing
 * files, then shows a centered toast. It then starts DownloadService with a notification and
 * submits a FileDownloader to the shared executor, registered under the target file's hash.
 */
package app.browser.ui;

import android.app.Notification;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.kakao.mmoa.R;
import com.kakao.mmoa.application.GlobalApplication;
import com.kakao.mmoa.ui.browser.MmoaBrowserActivity;

import app.lifecycle.ActivityTracker;
import app.platform.CrashLogger;
import app.sticker.download.DownloadNotifier;
import app.sticker.download.DownloadRegistry;
import app.sticker.download.FileDownloader;
import app.sticker.download.NotificationDownloadListener;
import app.lantaren.DownloadService;

import java.io.File;

/**
 * {@link BrowserWebView}의 리스너. 요청받은 파일을 다운로드 폴더에 내려받는다.
 */
public class FileDownloadListener implements BrowserWebView.ViewListener {
  public final MmoaBrowserActivity activity;

  public FileDownloadListener(MmoaBrowserActivity activity) {
    this.activity = activity;
  }

  public void saveToDownloads(String fileName, String webViewUrl) {
    File file =
        new File(
            android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS),
            fileName);
    // At most 200 renames are tried; after that the last candidate is used even if it already
    // exists.
    int MAX_COUNT = 200; // 파일 중복 체크 카운팅
    int count = 0;
    while (file.exists() && count < MAX_COUNT) {
      // 같은 이름의 파일이 있으면 "이름(번호).확장자" 형태로 번호를 올린다.
      int dotIndex = fileName.lastIndexOf(".");
      String extension;
      if (dotIndex != -1) {
        String baseName = fileName.substring(0, dotIndex);
        extension = fileName.substring(dotIndex);
        fileName = baseName;
      } else {
        extension = "";
      }
      int number = 1;
      try {
        int openIndex = fileName.lastIndexOf("(");
        int closeIndex = fileName.lastIndexOf(")");
        if (closeIndex != -1 && openIndex != -1) {
          // A non-numeric group such as "a(x)" fails to parse, is logged, and gets "(1)" appended,
          // giving "a(x)(1).txt".
          number = 1 + Integer.parseInt(fileName.substring(openIndex + 1, closeIndex));
          fileName = fileName.substring(0, openIndex);
        }
      } catch (Exception e) {
        CrashLogger.INSTANCE.logException(e, false);
      }
      fileName = fileName + "(" + number + ")" + extension;
      file =
          new File(
              android.os.Environment.getExternalStoragePublicDirectory(
                  android.os.Environment.DIRECTORY_DOWNLOADS),
              fileName);
      count++;
    }
    String message =
        GlobalApplication.Companion.getInstance().getString(R.string.webview_download_toast);
    ActivityTracker tracker = ActivityTracker.instance;
    // Creates the shared ActivityTracker on first use, checking again under its lock.
    if (tracker == null) {
      synchronized (ActivityTracker.lock) {
        tracker = ActivityTracker.instance;
        if (tracker == null) {
          tracker = new ActivityTracker();
          ActivityTracker.instance = tracker;
        }
      }
    }
    ContextWrapper currentContext = tracker.getActivity();
    // Falls back to the application context when no activity is current.
    Toast toast =
        Toast.makeText(
            currentContext == null ? GlobalApplication.Companion.getInstance() : currentContext,
            message,
            Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();

    // The File's hashCode, widened to long, keys the task in DownloadRegistry.
    long key = file.hashCode();
    DownloadNotifier notifier = new DownloadNotifier(GlobalApplication.Companion.getInstance(), file);
    long currentTimeMillis = System.currentTimeMillis();
    String name = notifier.file.getName();
    Notification notification =
        notifier.buildNotification(name, notifier.getToastText(), currentTimeMillis, null, null, true);
    int notificationId = notifier.getProgressNotificationId();
    // DownloadService is started with the progress notification ID and the built notification as
    // extras before the download task is submitted.
    Intent intent = new Intent(notifier.context, DownloadService.class);
    intent.putExtra("notificationId", notificationId);
    intent.putExtra("EXTRA_NOTIFICATION_KEY", notification);
    notifier.context.startService(intent);
    FileDownloader downloader =
        new FileDownloader(file, webViewUrl, new NotificationDownloadListener(file, notifier));
    DownloadRegistry.tasks.put(key, downloader);
    DownloadRegistry.executor.submit(downloader);
  }
}
