/*
 * Holds the four token fields read from JSON; only customerID may be null.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Token(
    val tokenType: String,
    val expiresIn: Long,
    val accessToken: String,
    val customerID: Long?
)
