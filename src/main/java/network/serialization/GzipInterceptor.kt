/*
 * Swaps the response body for a decompressing stream only when Content-Encoding is gzip; other
 * responses are returned as they came.
 */
package network.serialization

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealResponseBody
import okio.GzipSource
import okio.buffer
import java.io.IOException

/**
 * gzip 으로 인코딩된 응답 본문을 직접 압축 해제한다.
 */
class GzipInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalResponse = chain.proceed(chain.request())
        // This is an exact, case-sensitive match, so a value such as "gzip, br" passes through
        // undecoded.
        if ("gzip" == originalResponse.header("Content-Encoding")) {
            val body = originalResponse.body
            if (body != null) {
                val gzipSource = GzipSource(body.source())
                // Both headers describe the compressed bytes, so they are dropped once the body is
                // decompressed.
                val strippedHeaders = originalResponse.headers.newBuilder()
                    .removeAll("Content-Encoding")
                    .removeAll("Content-Length")
                    .build()
                originalResponse = originalResponse.newBuilder()
                    .headers(strippedHeaders)
                    .body(RealResponseBody(originalResponse.body?.contentType()?.toString(), -1L, gzipSource.buffer()))
                    .build()
            }
        }
        return originalResponse
    }
}
