/*
 * Copies a picked image into a new cache file exposed through a FileProvider uri, then passes that
 * copy to the crop launcher. If the file cannot be created or the copy fails, the picked uri is
 * applied uncropped instead. It calls requireContext, so the fragment must be attached.
 */
package app.profile.image

import android.net.Uri
import androidx.core.content.FileProvider
import app.crop.listeners.CropState
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class CropCopyCoroutine(private val fragment: ProfileImageFragment, private val sourceUri: Uri) {

    fun invokeSuspend() {
        // An IOException here yields null, so no uri is built and the copy is skipped.
        val photoFile: File? = try {
            fragment.viewModel.createImageFile(CacheDirSupplier(fragment))
        } catch (ex: IOException) {
            null
        }
        var croppedUri = photoFile?.let {
            FileProvider.getUriForFile(
                fragment.requireContext(),
                "com.kakao.mmoa.fileProvider",
                it
            )
        }
        if (croppedUri != null) {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                inputStream = fragment.contentResolver.openInputStream(sourceUri)
                outputStream = fragment.contentResolver.openOutputStream(croppedUri)
                val buffer = ByteArray(4096)
                var len: Int
                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                while (inputStream!!.read(buffer).also { len = it } != -1) {
                    outputStream!!.write(buffer, 0, len)
                }
            } catch (e: Exception) {
                // A failed copy drops the new uri, so the picked uri is applied uncropped
                croppedUri = null
            } finally {
                // Both streams are closed even when the copy failed partway.
                inputStream?.close()
                outputStream?.close()
            }
        }
        if (croppedUri != null) {
            fragment.croppedFileLauncher.launch(CropState().apply {
                sourceUri = croppedUri
            }, null)
        } else {
            fragment.applyImageUri(sourceUri)
        }
    }
}
