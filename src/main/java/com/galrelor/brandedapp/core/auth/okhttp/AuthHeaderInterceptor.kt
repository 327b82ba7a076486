/*
 * Lets each request run first. When a successful response came from the param's token endpoint, it
 * parses the body as an OAuth token and saves it in the param's storage, then returns the response
 * unchanged.
 */
package com.galrelor.brandedapp.core.auth.okhttp

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.auth.okhttp.domain.model.mapping.toAccessToken
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenParam
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A token the token endpoint hands out through this client is kept in the param's storage, so the
 * next request is authorized with it.
 */
class AuthHeaderInterceptor(private val moshi: Moshi, private val tokenParam: TokenParam) : Interceptor {

    /**
     * Parsed on first use. An unparsable token url gives null, so no request counts as a token
     * call.
     */
    private val tokenUrl by lazy { tokenParam.source.tokenUrl.toHttpUrlOrNull() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val url = chain.request().url
        // Only host and encoded path decide a match, so scheme, port and query are ignored.
        val isTokenCall = tokenUrl?.let { it.host == url.host && it.encodedPath == url.encodedPath } ?: false
        if (isTokenCall && response.isSuccessful) {
            runCatching {
                // peekBody reads a buffered copy and leaves the body for the caller to consume.
                moshi.adapter(OAuthAccessToken::class.java)
                    .fromJson(response.peekBody(Long.MAX_VALUE).string())
            }.getOrNull()
                ?.takeIf { it.access_token != null }
                ?.let { tokenParam.storage.save(it.toAccessToken()) }
        }
        return response
    }
}
