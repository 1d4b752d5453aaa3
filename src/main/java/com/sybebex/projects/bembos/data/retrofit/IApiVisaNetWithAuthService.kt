/*
 * Builds a Retrofit client for the visa_end_point host that fetches a security token as plain
 * text. Its OkHttpClient uses the configured millisecond timeouts and adds a BasicAuthInterceptor,
 * built from the configured tokenization username and password, ahead of the network interceptor.
 * Application interceptors run in the order they are added.
 */
package com.sybebex.projects.bembos.data.retrofit

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.datasource.rest.BasicAuthInterceptor
import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import java.util.concurrent.TimeUnit

interface IApiVisaNetWithAuthService {
    companion object {
        operator fun invoke(
            networkConnectionInterceptor: NetworkConnectionInterceptor
        ): IApiVisaNetWithAuthService {

            val okkHttpclient = OkHttpClient.Builder()
                .connectTimeout(
                    ConfigApp.instance.environment.connect_timeout.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .readTimeout(
                    ConfigApp.instance.environment.read_timeout.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .writeTimeout(
                    ConfigApp.instance.environment.write_timeout.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .addInterceptor(BasicAuthInterceptor(ConfigApp.instance.environment.visa_tokenization_username, ConfigApp.instance.environment.visa_tokenization_password))
                .addInterceptor(networkConnectionInterceptor)
                .build()
            // ScalarsConverterFactory hands back the response body as a raw String instead of
            // parsing it as JSON.
            return Retrofit.Builder()
                .client(okkHttpclient)
                .baseUrl(ConfigApp.instance.environment.visa_end_point)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(IApiVisaNetWithAuthService::class.java)
        }
    }

    /**
     * A GET with no parameters: credentials come only from the client's interceptor, and a
     * successful Response's body() is the exact text the server sent.
     */
    @GET("api.security/v1/security")
    suspend fun getSecurityToken(
    ): Response<String>

}
