/*
 * apiRequest runs a suspend Retrofit call and returns its body on success. Otherwise it throws
 * TokenException for 401, SocketTimeoutException for 408, and ApiException for any other failure
 * code.
 */
package com.sybebex.projects.bembos.data.network

import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.TokenException

import java.net.SocketTimeoutException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

abstract class SafeApiRequest {

    suspend fun <T : Any> apiRequest(call: suspend () -> Response<T>) : T {

        val response = call.invoke()

        if(response.isSuccessful) {
            return response.body()!!
        } else {
            if (response.code() == 401) {
                throw TokenException()
            } else if (response.code() == 408) {
                throw SocketTimeoutException()
            } else {
                val error = response.errorBody()?.string()

                val message = StringBuilder()
                error?.let {
                    try{
                        // A 400 with body {"message":"Bad card"} gives "Bad card\nError code:
                        // 400". An unparsable body gives "\nError code: 400", and a null body
                        // gives only the code line.
                        message.append(JSONObject(it).get("message"))
                    }catch (e: JSONException){ }
                    message.append("\n")
                }
                message.append("Error code: ${response.code()}")

                throw ApiException(message.toString())
            }

        }

    }
}
