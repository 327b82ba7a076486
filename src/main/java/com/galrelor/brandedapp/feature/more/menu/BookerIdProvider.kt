/*
 * Reads the stored access token, parses it as a JWT whose payload Moshi maps to BookerJwtPayload,
 * and returns that payload's userName.
 */
package com.galrelor.brandedapp.feature.more.menu

import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import com.squareup.moshi.Moshi

import com.galrelor.brandedapp.core.data.remote.BookerJwtPayload
import com.galrelor.brandedapp.core.domain.Jwt
import com.galrelor.brandedapp.core.domain.function.Invocable

class BookerIdProvider(
    private val tokenStorage: TokenStorage,
    private val moshi: Moshi
) : Invocable<Unit?, String?> {
    override fun invoke(param: Unit?): String? {
        // Yields null when no token or access token is stored, and any exception from Jwt.parse
        // propagates because nothing here catches it.
        return tokenStorage.getToken()
            ?.accessToken
            ?.let { Jwt.parse(it, moshi, BookerJwtPayload::class.java).payload.userName }
    }
}
