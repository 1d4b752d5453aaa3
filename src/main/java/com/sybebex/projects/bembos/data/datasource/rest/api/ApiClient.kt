/*
 * Lazily builds and caches one Retrofit implementation of IApiClient aimed at the ConfigApp
 * environment's url_path_base_api. Gson converts the bodies, and OkHttp gets connect, read and
 * write timeouts in milliseconds from the same environment. getInstance, and the instance property
 * that delegates to it, build the proxy on the first call and return the cached one afterwards.
 */
package com.sybebex.projects.bembos.data.datasource.rest.api

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.datasource.rest.api.interfaces.IApiClient
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    private val URL_BASE = ConfigApp.getInstance().environment.url_path_base_api
    private var anInterface: IApiClient? = null

    /***
     * @return Retrofit
     */
    private fun getRetrofit(): Retrofit {

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val httpClient = OkHttpClient().newBuilder()
            .connectTimeout(ConfigApp.getInstance().environment.connect_timeout, TimeUnit.MILLISECONDS)
            .readTimeout(ConfigApp.getInstance().environment.read_timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(ConfigApp.getInstance().environment.write_timeout, TimeUnit.MILLISECONDS)

        // Retrofit rejects a base URL whose path does not end in a slash, so url_path_base_api
        // must end with / or this build throws IllegalArgumentException.
        val retrofit = Retrofit.Builder()
            .baseUrl(URL_BASE)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()

        return retrofit
    }

    fun getInstance(): IApiClient? {
        if (ApiClient.anInterface == null) {
            ApiClient.anInterface = getRetrofit().create(IApiClient::class.java)
        }
        return ApiClient.anInterface
    }

    /** Property form of getInstance(), as ClientRestDataStore calls it. */
    @get:JvmName("instance")
    val instance: IApiClient? get() = getInstance()
}
