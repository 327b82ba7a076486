package com.galrelor.brandedapp.feature.login.token

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.feature.login.auth.model.LoginCredentials
import kotlinx.coroutines.b3.b_2

interface TokenManager {

    val accessToken: AccessToken?

    val isLoggedIn: Boolean

    fun observeLoggedIn(): b_2<Boolean>

    /**
     * Callers must handle a null result. badToken may be omitted and then defaults to null.
     */
    suspend fun refreshToken(badToken: String? = null): AccessToken?

    suspend fun signIn(credentials: LoginCredentials)

    fun clearSession()
}
