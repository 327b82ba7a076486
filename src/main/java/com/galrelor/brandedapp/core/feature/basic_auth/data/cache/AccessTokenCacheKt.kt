/*
 * Field-by-field conversions between the auth library's token model and its Moshi-serialisable
 * cache form.
 */
package com.galrelor.brandedapp.core.feature.basic_auth.data.cache

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

fun AccessToken.toCache() = CacheAccessToken(
    accessToken,
    expiresIn,
    refreshToken,
    scope,
    tokenType,
    authTime
)

fun CacheAccessToken.toDomain() = AccessToken(
    accessToken,
    expiresIn,
    refreshToken,
    scope,
    tokenType,
    authTime
)
