/*
 * Wraps TokenRepository so that callers get a token that is not near expiry. It checks each
 * emitted token against a five-minute window and requests a replacement when the token falls
 * inside that window.
 */
package com.galrelor.brandedapp.core.auth.data.repository

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.setting.Setting
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ValidTokenProvider(private val repository: TokenRepository) :
        Executable<Unit, Observable<AccessToken>> {

    companion object {
        /**
         * Five minutes, which is 300000 ms.
         */
        private val refreshThresholdMs = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
        fun getRefreshWindowMs() = refreshThresholdMs
    }

    /**
     * The params argument is ignored.
     */
    override fun execute(params: Unit?): Observable<AccessToken> = retrieveValidToken()

    // A token expiring within the refresh window is fetched again with Setting.Disabled.
    fun retrieveValidToken(nowMs: Long = System.currentTimeMillis()) =
            repository.retrieveToken()
                    .flatMap { token ->
                        if (token.expirationMs() < nowMs + getRefreshWindowMs()) {
                            // nowMs is fixed when the Observable is built. With nowMs = 1000000, a
                            // token expiring at 1200000 is below 1300000 and is fetched again. A
                            // token expiring at 1400000 passes through. The replacement is not
                            // checked again.
                            repository.retrieveToken(Setting.Disabled)
                        } else Observable.just(token)
                    }

}
