/*
 * Contract for holding the current access token, reporting and observing login state, signing in
 * with credentials, refreshing the token and clearing the session.
 */
package com.galrelor.brandedapp.feature.login.token

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.feature.login.auth.model.LoginCredentials
import kotlinx.coroutines.flow.Flow

interface TokenManager {

    val accessToken: AccessToken?

    fun isLoggedIn(): Boolean

    fun observeLoggedIn(): Flow<Boolean>

    /**
     * badToken defaults to null, so callers may ask for a refresh without naming the token that
     * failed.
     */
    suspend fun refreshToken(badToken: String? = null): AccessToken?

    suspend fun signIn(credentials: LoginCredentials)

    fun clearSession()
}
