/*
 * Holds three Retrofit clients, built together when the object is first used. They share the Gson
 * converter setup and the RxJava2 call adapter but differ in HTTP client, Gson instance and host.
 * The default and login clients both target AppConfig.redirectHost, and the login one uses a
 * client without logging. The third uses header logging, its own Gson and a different host.
 * retrofit, uploadRetrofit, getDefaultRetrofit and create all resolve to the default client.
 */
package app.token

import h.a.a.config.AppConfig
import network.client.HttpClientFactory
import network.client.buildBaseUrl
import network.serialization.GsonProvider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitClients {
    /**
     * The getter is renamed because its default JVM name, getDefaultRetrofit, would clash with the
     * function of that name below.
     */
    @get:JvmName("defaultRetrofitValue")
    val defaultRetrofit = Retrofit.Builder().apply {
        client(HttpClientFactory.clientWithLogging)
        addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
        addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        baseUrl(buildBaseUrl(AppConfig.redirectHost, false))
    }.build()

    val loginRetrofit = Retrofit.Builder().apply {
        client(HttpClientFactory.clientWithoutLogging)
        addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
        addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        baseUrl(buildBaseUrl(AppConfig.redirectHost, false))
    }.build()

    val secureRetrofit = Retrofit.Builder().apply {
        client(HttpClientFactory.clientWithHeaderLogging)
        val instagramGson = GsonProvider.instagramGson
        addConverterFactory(GsonConverterFactory.create(instagramGson))
        addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        baseUrl(buildBaseUrl(AppConfig.instagramApiHost, true))
    }.build()

    val instance: RetrofitClients
        get() = this

    /**
     * The default client, under the other names callers use for it.
     */
    val retrofit: Retrofit
        get() = defaultRetrofit

    val uploadRetrofit: Retrofit
        get() = defaultRetrofit

    fun getDefaultRetrofit(): Retrofit = defaultRetrofit

    fun <T> create(service: Class<T>): T = defaultRetrofit.create(service)
}
