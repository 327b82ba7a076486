/*
 * Implements TokenManager with password and refresh-token requests to AuthService. Each request
 * carries a Basic client header built from the configured client id and secret. The response is
 * converted to an AccessToken and kept in an ObservableTokenStorage that wraps the given
 * TokenStorage. That one cached token is the shared state: accessToken, isLoggedIn and
 * observeLoggedIn read it, and clearSession sets it to null. HTTP errors become API exceptions, or
 * a LoginFailure for a JSON 400 on sign-in, while other caught exceptions become
 * TokenRenewalException.
 */
package com.galrelor.brandedapp.feature.login.data.repository

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.model.OAuthBasicToken
import com.galrelor.brandedapp.core.domain.config.repository.ConfigurationRepository
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.core.location.mode.usecase.model.LocationMode
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.storage.ObservableTokenStorage
import com.galrelor.brandedapp.feature.login.data.LoginError
import com.galrelor.brandedapp.feature.login.data.remote.service.AuthService
import com.galrelor.brandedapp.feature.login.data.mapper.toDomain
import com.galrelor.brandedapp.feature.login.auth.model.LoginCredentials
import com.galrelor.brandedapp.feature.login.token.TokenManager
import com.galrelor.brandedapp.feature.login.token.failure.LoginFailure
import com.galrelor.brandedapp.feature.login.token.failure.TokenRenewalException
import com.squareup.moshi.Moshi
import com.galrelor.android.auth.okhttp.data.remote.error.toApiException
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import com.galrelor.android.auth.okhttp.domain.model.mapping.toAccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException

class PasswordAuthorizationRepositoryImpl(
    private val configurationRepository: ConfigurationRepository,
    private val getLocationMode: LocationModeProvider,
    private val passwordAuthService: AuthService,
    private val moshi: Moshi,
    tokenStorage: TokenStorage
) : TokenManager {

    /**
     * Request values for AuthService; the two scopes are joined with a space into "customer
     * offline_access".
     */
    companion object {
        private const val RESPONSE_TYPE = "password"
        private const val RESPONSE_TYPE_TOKEN = "refresh_token"
        private const val SCOPE_CUSTOMER = "customer"
        private const val SCOPE_OFFLINE = "offline_access"
    }

    private val tokenCache = ObservableTokenStorage(tokenStorage)

    /**
     * Recomputed on each read: an account name "abc" gives "tenant:abc". If the provider returns
     * something other than a LocationMode, the cast throws ClassCastException, which signIn turns
     * into TokenRenewalException.
     */
    private val tenantHeader: String
        get() {
            val locationMode = (getLocationMode.execute() as LocationMode)
            return String.format("tenant:%s", locationMode.firstLocationAccountName)
        }

    override fun clearSession() {
        tokenCache.accessToken = null
    }

    override val accessToken: AccessToken?
        get() = tokenCache.accessToken

    override suspend fun refreshToken(refreshToken: String?): AccessToken? {
        // Without an explicit refresh token the one of the stored session is used
        val tokenString = refreshToken ?: tokenCache.accessToken?.refreshToken
            ?: throw TokenRenewalException(IllegalStateException("No token stored"))

        // The cache is written only after the call and conversion succeed, so a failed renewal
        // keeps the old token. An exception thrown from the HttpException branch is not caught
        // again by the general branch below.
        val renewedToken = try {
            val token = passwordAuthService.fetchRefreshToken(
                basicAuthHeader,
                RESPONSE_TYPE_TOKEN,
                "${SCOPE_CUSTOMER} ${SCOPE_OFFLINE}",
                tokenString
            ).toAccessToken()

            tokenCache.accessToken = token

            token
        } catch (e: HttpException) {
            throw e.response()?.errorBody().toApiException(e.code())
        } catch (e: Exception) {
            throw TokenRenewalException(IllegalStateException("Invalid token response", e))
        }

        // If the conversion yields null, the cache has already been set to null, so the session
        // reads as logged out when this throws.
        return renewedToken ?: throw TokenRenewalException(IllegalStateException("No token stored"))
    }

    override suspend fun signIn(credentials: LoginCredentials) {
        try {
            tokenCache.accessToken =
                passwordAuthService.fetchPasswordToken(
                    basicAuthHeader,
                    credentials.username,
                    credentials.password,
                    RESPONSE_TYPE,
                    "${SCOPE_CUSTOMER} ${SCOPE_OFFLINE}",
                    tenantHeader
                ).toAccessToken()
        } catch (e: HttpException) {
            // A 400 response with a JSON body carries the server's login error
            throw e.response()?.let { response ->
                response.errorBody()?.contentType().toString().let { contentType ->
                    when {
                        // All three conditions must hold. A missing body gives the content type
                        // string "null", which fails the json check. If a 400 with
                        // "application/json" parses to a LoginError, a LoginFailure is thrown; if
                        // parsing gives null, the code falls back to the generic API exception.
                        response.errorBody() != null && response.code() == 400 && contentType.contains("json") ->
                            moshi.adapter(LoginError::class.java).fromJson(response.errorBody()!!.string())
                                ?.let {
                                    LoginFailure(it.toDomain())
                                } ?: response.errorBody().toApiException(response.code())

                        else -> response.errorBody().toApiException(response.code())
                    }
                } ?: e.response()?.errorBody().toApiException(e.code())
            } ?: e.response()?.errorBody().toApiException(e.code())
        } catch (e: RuntimeException) {
            // Covers conversion and cast failures raised inside the try. Checked exceptions are
            // not caught here and propagate unchanged.
            throw TokenRenewalException(IllegalStateException("No valid token received!", e))
        }
    }

    override fun isLoggedIn(): Boolean {
        // Reads the current cached token only; no request is made.
        return (tokenCache.accessToken != null)
    }

    override fun observeLoggedIn(): Flow<Boolean> {
        // Maps the storage's token flow to true while a token is present and false after
        // clearSession.
        return tokenCache.tokenFlow.map { it != null }
    }

    /**
     * Rebuilt on every request from the configuration; only the second element of the returned
     * pair is sent.
     */
    private val basicAuthHeader: String
        get() = OAuthBasicToken.basicHeader(
            configurationRepository.getClientId(),
            configurationRepository.getClientSecret()
        ).second
}
