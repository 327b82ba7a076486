/*
 * Nullable JSON model of a postal address whose property names match the JSON keys exactly,
 * nesting a Country.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val City: String?,
    val Country: Country?,
    val State: String?,
    val Street1: String?,
    val Street2: String?,
    val Zip: String?,
)
