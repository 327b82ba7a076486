/*
 * Token logic shared by both interceptors. validToken returns the stored token while it is
 * unexpired and otherwise calls renew; it records its result, even null, in the per-thread holder.
 * renew holds one ReentrantLock and re-reads storage once it has it, so a token another thread
 * just saved is reused. Otherwise it asks the strategy and saves what it gets.
 */
package com.galrelor.android.auth.okhttp.accessor

import com.galrelor.android.auth.okhttp.access.holder.AccessTokenHolder
import com.galrelor.android.auth.okhttp.data.remote.error.TokenAccessException
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.refresh.result.RefreshResult
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenParam
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.locks.ReentrantLock
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Hands out the stored token, getting a new one from the param's source when there is none, it
 * has expired or the server rejected it. One refresh runs at a time; other callers wait up to the
 * param's timeout for it.
 */
class OMOAuthTokenAccessor(val tokenParam: TokenParam, private val holder: AccessTokenHolder) {

    private val refreshLock = ReentrantLock()

    /**
     * Parsed once on first use; when the URL does not parse, both isTokenRequest and isTokenHost
     * return false for every URL.
     */
    private val tokenUrl: HttpUrl? by lazy { tokenParam.source.tokenUrl.toHttpUrlOrNull() }

    /**
     * The token of the running call, if one was attached.
     */
    val heldToken: AccessToken?
        get() = holder.token

    /**
     * Host and encoded path must match; scheme, port and query are ignored.
     */
    fun isTokenRequest(url: HttpUrl): Boolean = tokenUrl?.let {
        it.host == url.host && it.encodedPath == url.encodedPath
    } ?: false

    fun isTokenHost(url: HttpUrl): Boolean = tokenUrl?.host == url.host

    /**
     * A token that has not expired, or null when none can be had.
     */
    fun validToken(nowMs: Long = System.currentTimeMillis()): AccessToken? {
        val stored = tokenParam.storage.load()
        val token = if (stored != null && !stored.isExpired(nowMs)) stored else renew(stored)
        holder.token = token
        return token
    }

    /**
     * Gets a new token in place of rejected (null: none was stored). If another call renewed the
     * token meanwhile, that one is returned. A token the source refuses with 400/401 is dropped.
     */
    fun renew(rejected: AccessToken?): AccessToken? {
        // Waits at most the configured timeout; a thread that gets the lock after another thread's
        // refresh finds the new token in storage below instead of refreshing again.
        if (!refreshLock.tryLock(tokenParam.tokenRefreshTimeout, tokenParam.tokenRefreshTimeoutUnit)) {
            throw IOException("Timed out waiting for the access token refresh")
        }
        try {
            val stored = tokenParam.storage.load()
            // With rejected null, any unexpired stored token that has a token string qualifies.
            if (stored != null && stored.accessToken != rejected?.accessToken && !stored.isExpired()) {
                return stored.also { holder.token = it }
            }
            var result = tokenParam.source.refreshToken(stored)
            if (rejected != null && result is RefreshResult.Success &&
                result.token.accessToken == rejected.accessToken
            ) {
                // The source handed the refused token back from its cache: drop it and ask again.
                tokenParam.storage.save(null)
                result = tokenParam.source.refreshToken(null)
            }
            return when (result) {
                is RefreshResult.Success -> {
                    tokenParam.storage.save(result.token)
                    holder.token = result.token
                    result.token
                }
                is RefreshResult.Failure -> {
                    // Storage is cleared and the callback run only when a token was stored and the
                    // error chain holds a TokenAccessException with 400 or 401; other failures
                    // keep the stored token.
                    if (stored != null && result.error.isRefused()) {
                        tokenParam.storage.save(null)
                        tokenParam.onPasswordTokenDropped()
                    }
                    null
                }
            }
        } finally {
            refreshLock.unlock()
        }
    }

    /**
     * Walks the exception and its causes, so a refused status wrapped in another exception still
     * counts.
     */
    private fun Throwable.isRefused(): Boolean = generateSequence(this) { it.cause }
        .filterIsInstance<TokenAccessException>()
        .any {
            it.statusCode == HttpURLConnection.HTTP_BAD_REQUEST ||
                it.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
        }
}
