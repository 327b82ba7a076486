/*
 * Nullable JSON model pairing a numeric country Id with its Name.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    val Id: Int?,
    val Name: String?,
)
