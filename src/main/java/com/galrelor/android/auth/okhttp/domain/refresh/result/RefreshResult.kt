/*
 * Outcome of a token refresh: Success always holds a non-null token and Failure an error, and the
 * accessor's when over the two cases needs no else branch.
 */
package com.galrelor.android.auth.okhttp.domain.refresh.result

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

sealed class RefreshResult {
    class Success(val token: AccessToken) : RefreshResult()

    class Failure(val error: Throwable) : RefreshResult()

    companion object {
        /**
         * A null token counts as a failure.
         */
        fun success(token: AccessToken?): RefreshResult =
            token?.let { Success(it) } ?: Failure(IllegalStateException("No token received"))

        fun failure(error: Throwable): RefreshResult = Failure(error)
    }
}
