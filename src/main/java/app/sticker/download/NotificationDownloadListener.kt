/*
 * Turns FileDownloader callbacks, which arrive on the download thread, into notification updates
 * by posting each one to the main looper. Progress refreshes the notification at most once per
 * second. On completion, the file is sent to the media scanner, the service is stopped, and a
 * notification that opens the file replaces the progress one after a second.
 */
package app.sticker.download

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import androidx.core.content.FileProvider
import com.kakao.mmoa.application.GlobalApplication
import java.io.File

class NotificationDownloadListener(val file: File, val notifier: DownloadNotifier) : FileDownloader.DownloadListener2 {
	
	override fun onFailure() {
		DownloadRegistry.mainHandler.post(notifier::showError)
	}
	
	override fun onProgress(progress: Int, total: Int) {
		DownloadRegistry.mainHandler.post(Runnable {
			// Set completed size
			val contentText = "${(progress / 1024)}KB / ${(total / 1024)}KB"
			notifier.builder.setContentText(contentText)
			
			// Schedule an update unless one is already pending
			val pendingProgress = notifier.pendingProgress
			// The pending task is also its own message token, so hasMessages finds it until it
			// runs. Until then only the text above changes, and the bar keeps the values captured
			// when the task was created.
			if (pendingProgress != null && notifier.handler.hasMessages(0, pendingProgress)) return@Runnable
			notifier.pendingProgress = ProgressNotificationTask(notifier, total, progress)
			
			notifier.handler.postAtTime(
				notifier.pendingProgress!!,
				notifier.pendingProgress!!,
				SystemClock.uptimeMillis() + 1000
			)
		})
	}
	
	override fun onComplete() {
		DownloadRegistry.mainHandler.post(Runnable {
			val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
			intent.data = Uri.fromFile(file)
			GlobalApplication.getInstance().sendBroadcast(intent)
			
			notifier.handler.postDelayed(DownloadServiceStopper(notifier), 1000)
			
			val when_ = System.currentTimeMillis()
			val contentUri = FileProvider.getUriForFile(notifier.context, "com.kakao.mmoa.fileProvider", notifier.file)
			val name = notifier.file.name
			// Extension after the last dot, unless that dot belongs to a directory part
			val ext: String? = if (name == null) {
				null
			} else {
				var extensionIndex = name.lastIndexOf('.')
				if (Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) > extensionIndex) {
					extensionIndex = -1
				}
				// For report.v2.pdf this yields pdf; a name with no dot yields an empty string.
				if (extensionIndex == -1) "" else name.substring(extensionIndex + 1)
			}
			val mimeType = (MimeType.values().firstOrNull {
				// Matching ignores case. An entry with a null extension matches only a null ext,
				// and UNDEFINED is used when nothing matches.
				it.extension?.equals(ext, ignoreCase = true) ?: (ext == null)
			} ?: MimeType.UNDEFINED).mimeType
			
			val openFileIntent = mimeType?.let {
				Intent(Intent.ACTION_VIEW).setDataAndType(
					contentUri,
					mimeType
				).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
			}

			// When the chosen entry has no MIME type, nothing can open the file, so the error
			// notification is shown instead.
			if (openFileIntent != null) {
				val contentIntent = PendingIntent.getActivity(
					notifier.context, notifier.completeNotificationId, openFileIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
				)
				val notification = notifier.buildNotification(notifier.file.name, notifier.completeTitle, when_, contentIntent, null, false)
				notifier.handler.postDelayed(NotificationReplacer(notifier, notification), 1000)
			} else {
				notifier.showError()
			}
		})
	}
}
