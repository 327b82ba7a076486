/*
 * Holds a three-part version number whose parts are all required integers.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result.version

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
)
