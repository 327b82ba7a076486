package com.galrelor.android.auth.okhttp.domain.token.storage

import com.galrelor.android.auth.okhttp.domain.refresh.strategy.TokenRefreshStrategy
import java.util.concurrent.TimeUnit

/**
 * What a client needs to authorize its calls: where the token is kept, how a new one is got, what
 * to do when a token can't be renewed and is dropped, and how long a caller waits for a refresh
 * that another call is running.
 */
class TokenParam(
    val storage: TokenStorage,
    val source: TokenRefreshStrategy,
    val onPasswordTokenDropped: () -> Unit,
    val tokenRefreshTimeout: Long,
    val tokenRefreshTimeoutUnit: TimeUnit
)
