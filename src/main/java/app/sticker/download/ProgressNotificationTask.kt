/*
 * Puts the captured byte counts on the notifier's shared builder as a determinate bar and reposts
 * it under the progress id.
 */
package app.sticker.download

class ProgressNotificationTask(val downloader: DownloadNotifier, val total: Int, val progress: Int) :
	Runnable {
	override fun run() {
		val notificationM = downloader.notificationManager
		val id = downloader.progressNotificationId
		val builder = downloader.builder
		builder.setProgress(total, progress, false)
		notificationM.notify(id, builder.build())
	}
}
