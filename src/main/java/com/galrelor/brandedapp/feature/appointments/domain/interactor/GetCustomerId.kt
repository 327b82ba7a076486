/*
 * Gets the customer id by parsing the stored access token as a JWT into BookerJwtPayload with
 * Moshi. It returns null when no token is stored or the parse gives no payload, and it ignores the
 * param.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.data.remote.BookerJwtPayload
import com.galrelor.brandedapp.core.domain.Jwt
import com.galrelor.brandedapp.core.domain.function.Executable
import com.squareup.moshi.Moshi
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage

class GetCustomerId(private val tokenStorage: TokenStorage, private val moshi: Moshi) : Executable<Unit, String?> {

    override fun execute(param: Unit?): String? {
        val payload = tokenStorage.getAccessToken()
                ?.let { it.accessToken }
                ?.let { Jwt.parse(it, moshi, BookerJwtPayload::class.java) }

        return payload?.payload?.customerId
    }

}
