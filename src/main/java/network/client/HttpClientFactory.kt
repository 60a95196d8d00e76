/*
 * Builds OkHttp clients that share one base setup: HTTP/2 with HTTP/1.1 fallback, 60-second
 * connect, read and write timeouts, and a redirect switch. The three prebuilt clients differ only
 * in their interceptors. The logging variant adds the header and gzip interceptors ahead of a
 * body-level logger that prints to the console.
 */
package network.client

import network.serialization.GzipInterceptor
import network.serialization.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * 사용할 수 있는 OkHttpClient를 정의해 두는 객체.
 * [clientWithLogging] 네트워크 요청과 응답 데이터를 OkHttp3 기능을 사용해 표준 출력으로 출력하는 클라이언트.
 * [clientWithoutLogging] 네트워크 기록을 수행하지 않는 기본 클라이언트
 */
object HttpClientFactory {
    fun createBaseBuilder(followRedirects: Boolean): OkHttpClient.Builder = OkHttpClient.Builder()
        .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
        .connectTimeout(60000L, TimeUnit.MILLISECONDS)
        .readTimeout(60000L, TimeUnit.MILLISECONDS)
        .writeTimeout(60000L, TimeUnit.MILLISECONDS)
        .followRedirects(followRedirects)

    /**
     * With logging false, the base builder comes back unchanged. Application interceptors run in
     * the order they were added, so the logger sees each request after header and gzip processing.
     */
    fun createClientBuilder(followRedirects: Boolean, logging: Boolean): OkHttpClient.Builder = createBaseBuilder(followRedirects).also {
        if (logging) {
            it
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(GzipInterceptor())
                .addInterceptor(HttpLoggingInterceptor(ConsoleLogger).also { logger -> logger.level = HttpLoggingInterceptor.Level.BODY })
        }
    }

    val clientWithLogging = createClientBuilder(true, true).build()
    val clientWithoutLogging = createClientBuilder(true, false).build()
    /**
     * Same as clientWithLogging, but without HeaderInterceptor.
     */
    val clientWithHeaderLogging = createBaseBuilder(true)
        .addInterceptor(GzipInterceptor())
        .addInterceptor(HttpLoggingInterceptor(ConsoleLogger).also { logger -> logger.level = HttpLoggingInterceptor.Level.BODY })
        .build()
}
