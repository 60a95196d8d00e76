/*
 * Configures Glide for the app and defines a response wrapper for download progress. The module
 * only turns manifest module parsing off and relies on AppGlideModule defaults for everything
 * else. ProgressResponseBody passes type and length straight from the wrapped body, but routes
 * every read through a ProgressSource built from itself and the original source, with a
 * ProgressListener that takes a url and byte counts.
 */
package com.kakao.mmoa.glide

import app.glide.generated.ProgressSource
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

/**
 * The app's Glide module; com.bumptech.glide.GeneratedAppGlideModuleImpl delegates to it.
 */
@GlideModule
class MmoaGlideModule : AppGlideModule() {

    /**
     * With false, Glide does not read modules declared in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    interface ProgressListener {
        fun onProgress(url: String?, bytesRead: Long, contentLength: Long)
    }

    /**
     * Wraps a response body so that reading it reports progress for url.
     */
    class ProgressResponseBody(
        val url: String?,
        val responseBody: ResponseBody?,
        val progressListener: ProgressListener
    ) : ResponseBody() {

        /**
         * Built once, on the first source() call, so every read shares the same buffered wrapper.
         * The wrapped body must be non-null by then, or the !! throws NullPointerException.
         */
        private val bufferedSource: BufferedSource by lazy {
            val source = responseBody!!.source()
            ProgressSource(this, source, source).buffer()
        }

        override fun contentType(): MediaType? = responseBody?.contentType()

        /**
         * -1 stands for an unknown length, as OkHttp uses it; a null wrapped body gives -1 as
         * well.
         */
        override fun contentLength(): Long = responseBody?.contentLength() ?: -1L

        override fun source(): BufferedSource = bufferedSource
    }
}
