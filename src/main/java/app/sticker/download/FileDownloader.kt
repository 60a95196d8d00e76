/*
 * Downloads a URL into a file on whichever thread runs it and reports through DownloadListener2.
 * Every failure path deletes the file, calls onFailure once and returns. onComplete is called only
 * after both streams close without error.
 */
package app.sticker.download

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class FileDownloader(val file: File, val url: String, val listener: DownloadListener2) : Runnable {
	interface DownloadListener2 {
		fun onFailure()
		
		fun onProgress(progress: Int, total: Int)
		
		fun onComplete()
	}
	
	fun handleFailure() {
		// The file is deleted before the listener hears of the failure.
		file.delete()
		listener.onFailure()
	}
	
	override fun run() {
		val url: URL
		try {
			url = URL(this.url)
		} catch (notUnderstood: MalformedURLException) {
			notUnderstood.printStackTrace()
			handleFailure()
			return
		}
		
		val conn: HttpURLConnection
		try {
			conn = url.openConnection() as HttpURLConnection
			// Timeouts are in milliseconds, so 16 * 1024 gives 16384 ms, about 16 seconds.
			conn.connectTimeout = 16 * 1024
			conn.readTimeout = 16 * 1024
			conn.connect()
		} catch (e: Exception) {
			e.printStackTrace()
			handleFailure()
			return
		}
		
		val output = BufferedOutputStream(FileOutputStream(file), 16 * 1024)
		
		try {
			val input = BufferedInputStream(conn.inputStream, 16 * 1024)
			@Suppress("NAME_SHADOWING")
			input.use { input ->
				try {
					output.use { output ->
						var total = 0
						val buf = ByteArray(16 * 1024)
						while (true) {
							val read = input.read(buf, 0, buf.size)
							if (read == -1) break
							
							output.write(buf, 0, read)
							total += read
							
							// Progress is the running byte count after each chunk of up to 16 KB.
							// The total is contentLength, which is -1 when the server sends no
							// length.
							listener.onProgress(total, conn.contentLength)
						}
					}
				} catch (e: Exception) {
					handleFailure()
					e.printStackTrace()
					return
				}
			}
		} catch (e: Exception) {
			try { output.close() } catch (ignored: Exception) {}
			handleFailure()
			e.printStackTrace()
			return
		}
		listener.onComplete()
	}
}
