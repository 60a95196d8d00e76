/*
 * Shared state for downloads: a concurrent map of FileDownloader tasks keyed by Long, an executor
 * to run them, and a main-looper handler for UI work.
 */
package app.sticker.download

import android.os.Handler
import android.os.Looper
import app.crypto.NamedThreadFactory
import app.crypto.TimedExecutor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

object DownloadRegistry {
	@JvmField
	val tasks = ConcurrentHashMap<Long, FileDownloader>()
	@JvmField
	var executor: ExecutorService = TimedExecutor(
		5,
		5,
		0L,
		TimeUnit.MILLISECONDS,
		LinkedBlockingQueue<Runnable>(),
		NamedThreadFactory("FileDownloaderTaskExecutor"),
		null
	)
	/**
	 * NotificationDownloadListener posts every listener callback through this handler.
	 */
	var mainHandler = Handler(Looper.getMainLooper())
}
