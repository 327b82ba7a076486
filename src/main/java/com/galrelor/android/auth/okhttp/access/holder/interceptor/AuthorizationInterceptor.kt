/*
 * Relies on OMOAuthTokenAccessor for every token decision: validToken also records the token in
 * the per-thread holder that LocationHeaderInterceptor reads, and renew serialises refreshes
 * across concurrent calls.
 */
package com.galrelor.android.auth.okhttp.access.holder.interceptor

import com.galrelor.android.auth.okhttp.accessor.OMOAuthTokenAccessor
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds "Authorization: Bearer <token>". Requests that carry their own Authorization header, and
 * those to the token endpoint, pass unchanged. On 401 the token is renewed once and the request
 * sent again.
 */
class AuthorizationInterceptor(private val accessor: OMOAuthTokenAccessor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(AUTHORIZATION) != null || accessor.isTokenRequest(request.url)) {
            return chain.proceed(request)
        }

        // With no token to be had, the request is sent unauthorized rather than failed here.
        val token = accessor.validToken() ?: return chain.proceed(request)
        val response = chain.proceed(request.withToken(token))
        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED) {
            return response
        }

        val renewed = accessor.renew(token)
        // A missing or identical renewed token would only earn another 401, so the first response
        // is returned, still open.
        if (renewed == null || renewed.accessToken == token.accessToken) {
            return response
        }
        // Closed before the retry so its connection is released; the caller only sees the retried
        // response.
        response.close()
        return chain.proceed(request.withToken(renewed))
    }

    private fun Request.withToken(token: AccessToken): Request =
        token.accessToken?.let { newBuilder().header(AUTHORIZATION, "$BEARER $it").build() } ?: this

    companion object {
        const val AUTHORIZATION = "Authorization"
        const val BEARER = "Bearer"
    }
}
