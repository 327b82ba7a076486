/*
 * Rebuilds a LocationEntity from a CachedLocation, reversing toCachedLocation. The separate
 * strings are regrouped into CountryEntity, StateEntity and AddressEntity, and the stored language
 * tag is parsed back into a Locale.
 */
package com.galrelor.brandedapp.feature.location.cache.mapping

import com.galrelor.brandedapp.feature.location.cache.CachedLocation
import com.galrelor.brandedapp.feature.location.distance.AddressEntity
import com.galrelor.brandedapp.feature.location.distance.CountryEntity
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.distance.StateEntity
import java.util.Locale

fun CachedLocation.toDomain(): LocationEntity {
    // A geolocation is built only when both coordinates are present. If either one is null, the
    // whole geolocation is dropped rather than half filled.
    val geolocation = if (latitude != null && longitude != null) {
        GeolocationEntity(latitude = latitude, longitude = longitude)
    } else {
        null
    }
    val country = CountryEntity(fullName = addressCountryName, code = addressCountryCode)
    val state =
        StateEntity(fullName = addressStateProvince, code = addressStateProvinceCode)
    val address = AddressEntity(
        city = addressCity, country = country, state = state,
        street1 = addressStreet1, street2 = addressStreet2, zip = addressPostalCode
    )
    // Locale.forLanguageTag does not throw on an ill-formed tag. It keeps only the well-formed
    // leading subtags, which can leave an empty locale.
    val locale = Locale.forLanguageTag(locale)
    return LocationEntity(
        id = id,
        accountName = accountName,
        address = address,
        businessName = businessName,
        locale = locale,
        description = description,
        email = email,
        phone = phone,
        website = website,
        geolocation = geolocation
    )
}
