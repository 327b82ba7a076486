/*
 * Rewrites each outgoing request so it carries the fixed User-Agent string given at construction,
 * then sends it on down the OkHttp chain.
 */
package com.galrelor.brandedapp.core.data.remote.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to set the given user-agent string on every network call.
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // header() replaces any existing User-Agent instead of adding a second one, and method and
        // body are set again unchanged.
        val builder = request.newBuilder()
                .header("User-Agent", userAgent)
                .method(request.method, request.body)

        return chain.proceed(builder.build())
    }
}
