package com.galrelor.brandedapp.feature.web.data.webtunnel.param.token

import com.squareup.moshi.JsonClass

/**
 * The raw string is kept; unrecognised values become UNKNOWN only when mapped to UserType.
 */
@JsonClass(generateAdapter = true)
data class TokenParameters(
    /**
     * Possible values:
     * "api-client" -> ANONYMOUS
     * "consumer" -> CONSUMER
     */
    val identityType: String
)
