/*
 * Counts the bytes read through the delegate and reports the running total and content length to
 * the body's progress listener after every read.
 */
package app.glide.generated

import com.kakao.mmoa.glide.MmoaGlideModule
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * Reports download progress of the wrapped response body while it is read.
 */
class ProgressSource(
    val progressBody: MmoaGlideModule.ProgressResponseBody,
    val source: Source,
    delegate: Source
) : ForwardingSource(delegate) {

    var totalBytesRead: Long = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        val contentLength = progressBody.responseBody?.contentLength() ?: 0L
        // At end of stream a known length replaces the tally; for example, a 1000-byte body ends
        // by reporting 1000 of 1000.
        if (bytesRead.toInt() == -1) {
            if (contentLength >= 0L) totalBytesRead = contentLength
        } else {
            totalBytesRead += bytesRead
        }
        progressBody.progressListener.onProgress(progressBody.url, totalBytesRead, contentLength)
        return bytesRead
    }
}
