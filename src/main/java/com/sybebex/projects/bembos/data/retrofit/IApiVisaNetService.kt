/*
 * Defines a Retrofit client for the host configured as visa_end_point, with one endpoint that
 * queries a certificate resource for a merchant. Its invoke factory uses the same configured
 * millisecond timeouts and network interceptor as the main API, and Gson parses the reply into
 * PinShaResponse.
 */
package com.sybebex.projects.bembos.data.retrofit

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.models.PinShaResponse
import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

interface IApiVisaNetService {
    companion object {
        operator fun invoke(
            networkConnectionInterceptor: NetworkConnectionInterceptor
        ): IApiVisaNetService {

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
                .addInterceptor(networkConnectionInterceptor)
                .build()
            return Retrofit.Builder()
                .client(okkHttpclient)
                .baseUrl(ConfigApp.instance.environment.visa_end_point)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IApiVisaNetService::class.java)
        }
    }

    /**
     * The merchant id fills the {merchand_id} segment with encoded = true, so Retrofit inserts it
     * without percent-encoding and it must already be URL-safe. This POST has no body, and the
     * Authorization value is sent exactly as passed, so any scheme prefix must already be part of
     * securityToken.
     */
    @POST("api.certificate/v1/query/{merchand_id}")
    suspend fun getPinSha(
        @Path(value = "merchand_id", encoded = true) merchandId: String,
        @Header("Authorization") securityToken: String,
    ): Response<PinShaResponse>

}
