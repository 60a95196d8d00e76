package app.sticker.download

import android.content.Intent
import app.lantaren.DownloadService

/**
 * Stops DownloadService through the notifier's context; it is posted one second after a download
 * finishes or fails.
 */
class DownloadServiceStopper(val notifier: DownloadNotifier) : Runnable {
	override fun run() {
		notifier.context.stopService(Intent(notifier.context, DownloadService::class.java))
	}
}
