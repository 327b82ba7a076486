/*
 * Serves the anonymous access token as an Observable. retrieveToken hands back the stored token
 * unless the setting forbids it. Otherwise fetchToken requests a token with the client id and
 * secret sent as a Basic header, converts the body and saves it, so the next call finds it in
 * storage.
 */
package com.galrelor.brandedapp.core.auth.service

import com.galrelor.android.auth.okhttp.data.remote.error.toApiException
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.model.OAuthBasicToken
import com.galrelor.android.auth.okhttp.domain.model.mapping.toAccessToken
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import com.galrelor.brandedapp.core.auth.data.remote.service.AuthService
import com.galrelor.brandedapp.core.auth.data.repository.TokenRepository
import com.galrelor.brandedapp.core.domain.setting.Setting
import io.reactivex.Observable

/**
 * Anonymous (client credentials) token, authenticated with the app's client id and secret. The
 * stored token is handed out until Setting.Disabled asks for a new one.
 */
class TokenAuthService(
    private val clientId: String,
    private val clientSecret: String,
    private val authService: AuthService,
    private val tokenStorage: TokenStorage
) : TokenRepository {

    companion object {
        private const val GRANT_TYPE = "client_credentials"
        private const val SCOPE = "api"
    }

    /**
     * defer reads storage when a subscriber arrives, not when retrieveToken is called, so
     * resubscribing sees a token saved in between.
     */
    override fun retrieveToken(keyFetching: Setting?): Observable<AccessToken> = Observable.defer {
        val stored = if (keyFetching == Setting.Disabled) null else tokenStorage.load()
        stored?.let { Observable.just(it) } ?: fetchToken()
    }

    private fun fetchToken(): Observable<AccessToken> =
        authService.requestToken(OAuthBasicToken.basicHeader(clientId, clientSecret).second, GRANT_TYPE, SCOPE)
            .map { response ->
                val body = response.body()
                // Throwing inside map turns a failed status or an empty body into onError carrying
                // the response code, and the save below is skipped.
                if (!response.isSuccessful || body == null) {
                    throw response.errorBody().toApiException(response.code())
                }
                body.toAccessToken().also { tokenStorage.save(it) }
            }
            .toObservable()
}
