/*
 * Adds the Bearer header from the token held for the running call, reading it through the
 * accessor, so it never starts a refresh or a storage read itself.
 */
package com.galrelor.android.auth.okhttp.access.holder.interceptor

import com.galrelor.android.auth.okhttp.accessor.OMOAuthTokenAccessor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor. When OkHttp follows a redirect (Location header) to another scheme or port
 * it drops the Authorization header; the call's token is put back when the new location is still
 * the token issuer's host over HTTPS, and never sent to any other host.
 */
class LocationHeaderInterceptor(private val accessor: OMOAuthTokenAccessor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = accessor.heldToken?.accessToken
        // Any one of these leaves the request as it is: an existing Authorization header is never
        // replaced, plain HTTP and other hosts never get the token, and neither does the token
        // endpoint.
        if (token == null ||
            request.header(AuthorizationInterceptor.AUTHORIZATION) != null ||
            !request.url.isHttps ||
            !accessor.isTokenHost(request.url) ||
            accessor.isTokenRequest(request.url)
        ) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header(AuthorizationInterceptor.AUTHORIZATION, "${AuthorizationInterceptor.BEARER} $token")
                .build()
        )
    }
}
