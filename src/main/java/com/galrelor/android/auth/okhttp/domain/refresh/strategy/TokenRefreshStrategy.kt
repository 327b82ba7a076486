package com.galrelor.android.auth.okhttp.domain.refresh.strategy

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.refresh.result.RefreshResult

/**
 * Gets a new token. Runs on the calling (OkHttp) thread and may block.
 */
interface TokenRefreshStrategy {
    /**
     * The token endpoint; requests to it are never authorized with a Bearer token.
     */
    val tokenUrl: String

    /**
     * token is the stored token (null if there is none).
     */
    fun refreshToken(token: AccessToken?): RefreshResult
}
