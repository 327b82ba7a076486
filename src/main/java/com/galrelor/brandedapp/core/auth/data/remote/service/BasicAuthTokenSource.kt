/*
 * Acts as the token-refresh strategy for an auth library. Its token URL is built once from the
 * base URL, and a refresh ignores the stale token and blocks until ValidTokenProvider yields a
 * token.
 */
package com.galrelor.brandedapp.core.auth.data.remote.service

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.auth.data.repository.ValidTokenProvider
import com.galrelor.android.auth.okhttp.domain.refresh.result.RefreshResult
import com.galrelor.android.auth.okhttp.domain.refresh.strategy.TokenRefreshStrategy
import okhttp3.HttpUrl

class BasicAuthTokenSource(
        private val baseUrl: HttpUrl,
        private val getAnonymousToken: ValidTokenProvider
) :
        TokenRefreshStrategy {

    /**
     * The value is a URL string, not a header, and it is computed only once, at construction.
     */
    private val basicAuthHeader = buildTokenUrl().toString()

    private fun buildTokenUrl() = baseUrl
            .newBuilder()
            .addPathSegments("v5/auth/connect/token")
            .build()

    override val tokenUrl get() = basicAuthHeader

    /**
     * This blocks the calling thread until the first emission. An error, or an observable that
     * completes empty, throws and is returned as RefreshResult.failure.
     */
    override fun refreshToken(staleToken: AccessToken?) =
            try {
                getAnonymousToken.execute().blockingFirst()
                        .let { RefreshResult.success(it) }
            } catch (e: Exception) {
                RefreshResult.failure(e)
            }

}
