/*
 * Nullable JSON model of one location: contact details, a nested Address, Longitude and Latitude
 * as doubles, and currency and locale strings.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    val LocationId: Int?,
    val Name: String?,
    val AccountName: String?,
    val Description: String?,
    val Email: String?,
    val PhoneNumber: String?,
    val WebSite: String?,
    val Address: Address?,
    val Longitude: Double?,
    val Latitude: Double?,
    val Currency: String?,
    val Locale: String?,
)
