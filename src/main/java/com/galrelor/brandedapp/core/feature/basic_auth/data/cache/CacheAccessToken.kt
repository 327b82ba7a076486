/*
 * Moshi-serialisable token with snake_case JSON keys.
 */
package com.galrelor.brandedapp.core.feature.basic_auth.data.cache

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codegen adapter: authTime is a non-null Long, so JSON missing auth_time will not parse.
 */
@JsonClass(generateAdapter = true)
class CacheAccessToken(
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "expires_in") val expiresIn: Int?,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "scope") val scope: String?,
    @Json(name = "token_type") val tokenType: String?,
    @Json(name = "auth_time") val authTime: Long
)
