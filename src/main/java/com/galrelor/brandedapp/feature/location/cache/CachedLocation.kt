/*
 * Holds one location flattened into plain fields for caching. Address, state and country parts are
 * separate strings, the locale is a language tag, and the coordinates are nullable.
 */
package com.galrelor.brandedapp.feature.location.cache

import com.galrelor.brandedapp.core.cache.TimestampedEntity

data class CachedLocation(
    val id: Long,
    val accountName: String,
    val addressStreet1: String,
    val addressStreet2: String,
    val addressStateProvince: String,
    val addressStateProvinceCode: String,
    val addressCity: String,
    val addressCountryCode: String,
    val addressCountryName: String,
    val addressPostalCode: String,
    val latitude: Double?,
    val longitude: Double?,
    val businessName: String,
    val locale: String,
    val description: String,
    val email: String,
    val phone: String,
    val website: String
) : TimestampedEntity() {
    companion object
}
