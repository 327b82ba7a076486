/*
 * Data section of a token tunnel message, holding the parameters and a resource name.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenData(
    val parameters: TokenParameters,
    val resource: String
)
