/*
 * Swaps the progress notification for the given one: it cancels the progress id, then posts under
 * the complete id.
 */
package app.sticker.download

import android.app.Notification

class NotificationReplacer(
	val notifier: DownloadNotifier,
	val notification: Notification
) : Runnable {
	override fun run() {
		notifier.notificationManager.cancel(notifier.progressNotificationId)
		notifier.notificationManager.notify(notifier.completeNotificationId, notification)
	}
}
