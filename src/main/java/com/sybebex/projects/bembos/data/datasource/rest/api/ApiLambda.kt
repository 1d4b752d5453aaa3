/*
 * Lazily builds and caches one Retrofit implementation of IApiLambda, set up like ApiClient's but
 * aimed at the environment's url_path_base, which is read once into URL_BASE. Timeouts come from
 * the ConfigApp environment in milliseconds, and Gson converts bodies. getInstance returns the
 * cached proxy after its first call.
 */
package com.sybebex.projects.bembos.data.datasource.rest.api

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.config.TypeEnvironment
import com.sybebex.projects.bembos.data.datasource.rest.api.interfaces.IApiLambda
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/****
 * Objeto publico que sera usado para RetroFit
 */

object ApiLambda {

    private val URL_BASE = ConfigApp.getInstance().environment.url_path_base
    private var anInterface: IApiLambda? = null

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

        // BODY level logs headers, including Authorization values, and full request and response
        // bodies, so it is attached only when KEY_ENV is DEVELOPMENT; other environments get no
        // logging interceptor at all.
        if(BembosApp.getInstance().KEY_ENV == TypeEnvironment.DEVELOPMENT){
            httpClient.addInterceptor(loggingInterceptor)
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(URL_BASE)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()

        return retrofit
    }

    fun getInstance(): IApiLambda? {
        // getRetrofit creates a new OkHttp client and Retrofit on each call, so this check keeps
        // that work to the first request.
        if (anInterface == null) {
            anInterface = getRetrofit().create(IApiLambda::class.java)
        }
        return anInterface
    }
}
