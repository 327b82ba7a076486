package com.galrelor.brandedapp.feature.web.convert

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.token.Token

/**
 * Maps [AccessToken] to a tunnel [Token], or null when expiresIn, accessToken or tokenType is missing.
 * Note that "expires" field is optional
 */
fun AccessToken.toTunnel(expires: Long? = null): Token? = expiresIn?.toLong()
    ?.let { expiresIn ->
        accessToken?.let { accessToken ->
            tokenType?.let { tokenType ->
                Token(
                    tokenType = tokenType,
                    expiresIn = expiresIn,
                    accessToken = accessToken,
                    customerID = expires
                )
            }
        }
    }
