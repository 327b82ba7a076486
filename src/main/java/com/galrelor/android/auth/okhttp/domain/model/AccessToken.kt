/*
 * Expiry is authTime plus expiresIn seconds: authTime 1,000,000 ms with expiresIn 3600 expires at
 * 4,600,000 ms.
 */
package com.galrelor.android.auth.okhttp.domain.model

/**
 * An OAuth access token as kept by the app. authTime is the wall-clock time (ms) the token was
 * issued at; expiresIn is its lifetime in seconds.
 */
data class AccessToken(
    val accessToken: String?,
    val expiresIn: Int?,
    val refreshToken: String?,
    val scope: String?,
    val tokenType: String?,
    val authTime: Long
) {
    /**
     * Wall-clock time (ms) the token expires at. A token without a lifetime expires when issued.
     */
    fun expirationMs(): Long = authTime + (expiresIn ?: 0) * 1000L

    /**
     * The test is <=, so a token counts as expired at its exact expiration instant.
     */
    fun isExpired(nowMs: Long = System.currentTimeMillis()): Boolean = expirationMs() <= nowMs
}
