/*
 * Supplies a usable access token. It refreshes the token when it is close to expiry and clears
 * storage when the failure calls for dropping it. Coroutine callers use invoke or tokenSuspend;
 * RxJava callers use execute, which wraps the same logic in an Observable subscribed on the IO
 * scheduler.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.android.auth.okhttp.data.remote.error.TokenAccessException
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.login.token.TokenManager
import com.galrelor.brandedapp.feature.login.token.failure.TokenRenewalException
import com.galrelor.brandedapp.feature.login.token.shouldDropToken
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxObservable
import java.util.concurrent.TimeUnit

class UserTokenProvider(
    private val repository: TokenManager,
    private val tokenStorage: TokenStorage
) : Executable<Unit, Observable<AccessToken>>, SuspendableFunction<Unit, AccessToken> {

    /**
     * The Observable emits one token and then completes, and any exception from tokenSuspend
     * reaches subscribers as onError.
     */
    override fun execute(param: Unit?) = rxObservable { send(tokenSuspend()) }
        .subscribeOn(Schedulers.io())

    override suspend fun invoke(param: Unit?) = tokenSuspend()

    /**
     * Passing timestamp lets the expiry check run against a given time instead of the current
     * clock.
     */
    suspend fun tokenSuspend(timestamp: Long = System.currentTimeMillis()): AccessToken {
        return try {
            var token = repository.accessToken
                ?: throw TokenRenewalException(IllegalStateException("No valid token stored"))
            // Refresh a token that expires within TOKEN_VALIDITY_MS
            if (token.expirationMs() < timestamp + TOKEN_VALIDITY_MS) {
                // For example, with timestamp 1,000,000 the cutoff is 1,300,000, so a token
                // expiring at 1,200,000 is refreshed and one expiring at 1,400,000 is returned as
                // it is.
                token =
                    repository.refreshToken()
                        ?: throw TokenRenewalException(IllegalStateException("No valid token stored"))
            }
            token
        } catch (error: TokenAccessException) {
            // Clear the stored token when it can no longer be used
            if (error.shouldDropToken()) {
                tokenStorage.saveToken(null)
                throw TokenRenewalException(error)
            }
            // Any other TokenAccessException is rethrown unchanged and leaves the stored token in
            // place.
            throw error
        }
    }

    companion object {
        /**
         * Five minutes, which is 300,000 ms.
         */
        private val TOKEN_VALIDITY_MS = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
    }
}
