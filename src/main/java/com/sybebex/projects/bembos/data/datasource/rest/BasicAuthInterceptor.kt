/*
 * An OkHttp interceptor that stamps an HTTP Basic Authorization header, encoded once from the
 * given username and password, on every request passing through the chain.
 */
package com.sybebex.projects.bembos.data.datasource.rest

import java.io.IOException
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BasicAuthInterceptor(username: String, password: String): Interceptor {

    private val credentials: String = Credentials.basic(username, password)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // header() replaces any Authorization value already on the request rather than adding a
        // second one.
        val authenticatedRequest: Request = request.newBuilder()
            .header("Authorization", credentials).build()
        return chain.proceed(authenticatedRequest)

    }

}
