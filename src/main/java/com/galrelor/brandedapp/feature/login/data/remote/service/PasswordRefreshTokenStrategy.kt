/*
 * Refreshes tokens for the auth library by passing the stored refresh token to TokenManager and
 * wrapping the outcome in a RefreshResult.
 */
package com.galrelor.brandedapp.feature.login.data.remote.service

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.refresh.result.RefreshResult
import com.galrelor.android.auth.okhttp.domain.refresh.strategy.TokenRefreshStrategy
import com.galrelor.brandedapp.feature.login.token.TokenManager
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl

class PasswordRefreshTokenStrategy(
    private val baseUrl: HttpUrl,
    val passwordAuthorizationRepository: TokenManager
) : TokenRefreshStrategy {

    /**
     * Built once at construction from baseUrl and matches the AuthService token path.
     */
    override val tokenUrl: String = buildTokenUrl().toString()

    private fun buildTokenUrl(): HttpUrl {
        return baseUrl.newBuilder()
            .addPathSegments("v5/consumer/auth/connect/token")
            .build()
    }

    override fun refreshToken(token: AccessToken?): RefreshResult {
        token?.refreshToken?.let {
            return try {
                // Blocks the calling thread until the suspending refresh finishes, because
                // refreshToken itself cannot suspend.
                runBlocking {
                    val token = passwordAuthorizationRepository.refreshToken(it)
                    RefreshResult.success(token)
                }
            } catch (t: Throwable) {
                // Any Throwable, cancellation included, becomes a failure result instead of
                // propagating.
                RefreshResult.failure(t)
            }
        }

        // Reached when the token or its refreshToken is null.
        return RefreshResult.failure(IllegalStateException("No valid refresh_token"))
    }
}
