package app.token

import h.a.a.config.AppConfig
import network.client.HttpClientFactory
import network.client.UrlBuilder
import network.serialization.GsonProvider
import n1.b0

/**
 * The three instances are built the same way. They differ only in the HttpClientFactory client
 * used for logging, the Gson instance and the host.
 */
internal object RetrofitClients {
    val defaultRetrofit = b0.b().apply {
        d(HttpClientFactory.clientWithLogging)
        d.add(n1.h0.a.a.d(GsonProvider.gson))
        e.add(n1.g0.a.g.b())
        b(UrlBuilder.buildBaseUrl(AppConfig.redirectHost, false))
    }.c()

    val loginRetrofit = b0.b().apply {
        d(HttpClientFactory.clientWithoutLogging)
        d.add(n1.h0.a.a.d(GsonProvider.gson))
        e.add(n1.g0.a.g.b())
        b(UrlBuilder.buildBaseUrl(AppConfig.redirectHost, false))
    }.c()

    val secureRetrofit = b0.b().apply {
        d(HttpClientFactory.clientWithHeaderLogging)
        val instagramGson = GsonProvider.instagramGson
        d.add(n1.h0.a.a.d(instagramGson))
        e.add(n1.g0.a.g.b())
        // Only this one passes true to buildBaseUrl.
        b(UrlBuilder.buildBaseUrl(AppConfig.instagramApiHost, true))
    }.c()
}
