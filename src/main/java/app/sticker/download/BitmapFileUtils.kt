/*
 * Writes a bitmap to the given path as PNG or JPEG and returns the File, or null when the bitmap
 * or path is null or empty.
 */
package app.sticker.download

import android.graphics.Bitmap
import app.shared.core.base.logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapFileUtils {
	fun bitmapToFile2(bitmap: Bitmap?, path: String?, isPNG: Boolean = false): File? {
		Logger.debug(">> FileUtils::bitmapToFile() ")
		Logger.debug("++ path : $path")
		var stream: FileOutputStream? = null
		var file: File? = null
		if (bitmap != null && path != null && path != "") {
			file = File(path)
			file.mkdirs()
			if (file.exists()) file.delete()
			try {
				stream = FileOutputStream(file)
				if (isPNG) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
				} else {
					// JPEG is saved at quality 95; PNG is lossless, so the 100 above only fills
					// the parameter.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)
				}
			} catch (ex: Exception) {
				// A failed write is only logged, and the File is still returned, possibly empty or
				// partial.
				Logger.error(ex)
			} finally {
				stream?.also {
					try {
						it.close()
					} catch (e: IOException) {
						e.printStackTrace()
					}
				}
			}
			Logger.info("++ file.exists() : ${file.exists()}")
			Logger.info("++ file.length() : ${file.length()}")
		}
		
		return file
	}
}
