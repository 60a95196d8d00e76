/*
 * Turns an image file into a multipart part whose upload reports progress. getMultipartBody wraps
 * the file body in ProgressRequestBody. When writeTo runs, the bytes pass through a buffered
 * ProgressSink, which keeps a running count and posts it with the total to the listener on the
 * main thread. The listener is captured when getMultipartBody runs, so assign it before that call.
 */
package com.kakao.mmoa.data.request

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import java.io.File
import java.util.Locale

class ImageUploadBody(private val file : File){
    private var fileContentLength  = 0L //총 크기
    private var multipartBuilder : MultipartBody.Builder
    var progressListener : OnProgressListener? = null

    init {
        multipartBuilder = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
        }
    }

    private fun addFileBody(fieldName : String, file : File?, contentType : String?){
        if(file != null && contentType != null && contentType.isNotEmpty()){
            // file extension, cut off at a query string if one follows it
            val fileName = "file." + file.name.let {
                val index = it.indexOf('.')
                val query = it.indexOf("?")
                // No dot, a leading dot or a trailing dot gives no extension. For example,
                // "Photo.JPG?v=2" has index 5 and query 9, so substring(6, 9) lowercased is "jpg".
                if(index <= 0 || index >= it.length - 1)
                    null
                else if(query >= 0 && index <= query)
                    it.substring(index + 1, query).lowercase(Locale.getDefault())
                else
                    it.substring(index + 1).lowercase(Locale.getDefault())
            }

            multipartBuilder.addPart(
                MultipartBody.Part.createFormData(fieldName, fileName, file.asRequestBody(contentType.toMediaTypeOrNull()))
            )
            fileContentLength += file.length()
        }
    }

    private fun addStringBody(fieldName : String, body : String?){
        if(body?.isNotEmpty() == true)
            multipartBuilder.addFormDataPart(fieldName, body)
    }

    /**
     * Names the part "file", and the total it hands on is the file body's contentLength, which is
     * its size in bytes.
     */
    fun getMultipartBody() : MultipartBody.Part{
        val requestFile = file.asRequestBody("image/jpg".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("file", file.name,
            ProgressRequestBody(requestFile,progressListener,requestFile.contentLength() ))
    }
    fun getType() : RequestBody{
        return "image".toRequestBody("text/plain".toMediaTypeOrNull())
    }

    interface OnProgressListener{
        fun onProgress(progress : Long, total : Long)
    }
    class ProgressRequestBody(private val requestBody: RequestBody, private val progressListener: OnProgressListener?, private val total : Long) : RequestBody() {
        override fun contentType(): MediaType? {
            return requestBody.contentType()
        }

        override fun contentLength(): Long {
            return requestBody.contentLength()
        }
        override fun writeTo(sink: BufferedSink) {
            // Each write makes a fresh ProgressSink, so a repeated write restarts the count at
            // zero.
            val progressBufferedSink = ProgressSink(sink, total, progressListener).buffer()
            requestBody.writeTo(progressBufferedSink)
            // Flush pushes the last buffered bytes through ProgressSink to the real sink; without
            // it they stay buffered and the final progress never fires.
            progressBufferedSink.flush()

        }
    }

    class ProgressSink(delegate: Sink, private val total : Long, private val listener: OnProgressListener?) : ForwardingSink(delegate){
        private var progress = 0L
        /**
         * Bound to the main looper, so callbacks run on the main thread whatever thread writes.
         */
        private val handler = Handler(Looper.getMainLooper())
        private fun sendProgress(_progress : Long, _total : Long){
            if(listener != null ){
                handler.post(object : Runnable{
                    override fun run() {
                        listener.onProgress(_progress, _total)
                    }

                })
            }
        }

        override fun write(source: Buffer, byteCount: Long) {
            // Counts only after the delegate accepts the bytes, so a throwing write reports
            // nothing for that chunk.
            super.write(source, byteCount)

            progress += byteCount

            // The count is cumulative: a 20000-byte file written in 8192-byte chunks reports 8192,
            // 16384, then 20000, each against the same total.
            sendProgress(progress, total)
        }
    }
}
