/*
 * Holds the state of one download's notifications: a progress builder that other code reuses, two
 * notification ids taken from the file, and a main-thread handler. Progress updates reuse builder
 * and progressNotificationId. The finished or failed state is posted under completeNotificationId
 * after the progress notification is cancelled.
 */
package app.sticker.download

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.kakao.mmoa.R
import java.io.File

class DownloadNotifier(@JvmField val context: Context, @JvmField val file: File) {
	val completeTitle: String
	val toastText: String
	val errorText: String
	val handler: Handler
	val notificationManager: NotificationManager
	val builder: NotificationCompat.Builder
	/**
	 * Both defaults are replaced in init by values taken from the file's hash.
	 */
	var progressNotificationId = 10001
	var completeNotificationId = progressNotificationId + 1
	var pendingProgress: Runnable? = null

	init {
		val resources = context.resources
		completeTitle = resources.getString(R.string.label_for_sticker_download_complete)
		toastText = resources.getString(R.string.webview_download_toast)
		errorText = resources.getString(R.string.error_for_download_sticker)
		handler = Handler(Looper.getMainLooper())
		notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// For a hash of 500 the ids are 500 and 501; at Int.MAX_VALUE the complete id wraps to
		// Int.MIN_VALUE.
		val id = file.hashCode()
		progressNotificationId = id
		completeNotificationId = id + 1
		builder = NotificationCompat.Builder(context, "CHANNEL_PROGRESS_ID")
		
		val intent = Intent("com.kakao.mmoa.action.DOWNLOAD_CANCEL")
		intent.putExtra("id", id)
		// The file id is the request code, so each file gets its own cancel PendingIntent, and the
		// extra carries the id to the receiver.
		val cancelDownloadIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE)
		
		builder.setSmallIcon(R.drawable.ic_launcher_background)
			.setAutoCancel(true)
			.setOngoing(true)
			.addAction(
				R.drawable.btn_more_down,
				context.getString(R.string.cancel),
				cancelDownloadIntent
			)
		
		builder.setContentTitle(file.name)
		builder.setContentText(toastText)
		builder.setWhen(System.currentTimeMillis())
	}
	
	@Suppress("DEPRECATION")
	fun buildNotification(
		title: String?,
		time: String?,
		when_: Long,
		contentIntent: PendingIntent?,
		deleteIntent: PendingIntent?,
		ongoing: Boolean
	): Notification {
		// This is a new builder, so the finished notification shares no state with the progress
		// builder.
		val builder = NotificationCompat.Builder(context, "CHANNEL_PROGRESS_ID")
		builder.setSmallIcon(R.drawable.ic_launcher_background)
			.setAutoCancel(true)
			.setContentTitle(title)
			.setWhen(when_)
			.setOngoing(ongoing)
			.setTicker(time)
			.setContentText(time)
			.setContentIntent(contentIntent)
			.setDeleteIntent(null) // Do nothing on notification clear
		return builder.build()
	}
	
	fun showError() {
		// The service stop and the swap from the progress notification to the error notification
		// both run one second later on the main looper.
		handler.postDelayed(DownloadServiceStopper(this), 1000)
		val title = file.name
		val errorNotification = buildNotification(title, errorText, System.currentTimeMillis(), null, null, false)
		handler.postDelayed(
			{
				notificationManager.cancel(progressNotificationId)
				notificationManager.notify(completeNotificationId, errorNotification)
			},
			1000
		)
	}
}
