/*
 * Four POST endpoints, each returning a Call that does nothing until the caller executes or
 * enqueues it. The Content-Type, x-api-key and Accept headers are passed in on every call. The
 * paths have no leading slash, so Retrofit resolves them against the base URL's path: a base path
 * ending in api/ sends send-quote to api/send-quote.
 */
package com.sybebex.projects.bembos.data.datasource.rest.api.interfaces

import com.sybebex.projects.bembos.data.models.BaseLambdaResponse
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit service for the lambda endpoints under url_path_base. Each call posts a string map.
 */
interface IApiLambda {

    /**
     * The HashMap body is written by whatever converter the Retrofit instance was built with, and
     * the reply is read into BaseLambdaResponse.
     */
    @POST("send-quote")
    fun sendQuote(@Header("Content-Type") content_type: String,
                  @Header("x-api-key") api_key: String,
                  @Header("Accept") accept: String,
                  @Body data: HashMap<String, String>): Call<BaseLambdaResponse>

    /**
     * Same headers and map body as sendQuote; only the path differs.
     */
    @POST("verify-store")
    fun verifyStore(@Header("Content-Type") content_type: String,
                    @Header("x-api-key") api_key: String,
                    @Header("Accept") accept: String,
                    @Body data: HashMap<String, String>): Call<BaseLambdaResponse>

    /**
     * Same headers and map body as sendQuote, posted to send-fcm.
     */
    @POST("send-fcm")
    fun sendFcm(@Header("Content-Type") content_type: String,
                @Header("x-api-key") api_key: String,
                @Header("Accept") accept: String,
                @Body data: HashMap<String, String>): Call<BaseLambdaResponse>

    /**
     * Same headers and map body as sendQuote, posted to order-detail.
     */
    @POST("order-detail")
    fun orderDetail(@Header("Content-Type") content_type: String,
                    @Header("x-api-key") api_key: String,
                    @Header("Accept") accept: String,
                    @Body data: HashMap<String, String>): Call<BaseLambdaResponse>
}
