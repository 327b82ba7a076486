/*
 * Maps a remote Location into a LocationEntity, requiring an id and a locale and filling the other
 * text fields with empty strings.
 */
package com.galrelor.brandedapp.feature.location.data.remote.mapper

import com.galrelor.brandedapp.feature.location.data.remote.Location
import com.galrelor.brandedapp.feature.location.distance.AddressEntity
import com.galrelor.brandedapp.feature.location.distance.CountryEntity
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.distance.StateEntity
import java.util.Locale

/**
 * Maps the [Location] to a [LocationEntity]
 */
fun Location.domain(): LocationEntity {
    // A missing LocationId aborts the whole mapping rather than producing an entity with a
    // placeholder id.
    val locationId = LocationId?.toLong()
        ?: throw IllegalStateException("Location has no viable LocationId")

    // Geolocation is built only when both coordinates are present; note that the entity takes
    // latitude first.
    val geolocation = Longitude?.let { longitude ->
        Latitude?.let { latitude -> GeolocationEntity(latitude, longitude) }
    }

    return LocationEntity(
        id = locationId,
        accountName = (AccountName ?: ""),
        address = extractAddress(),
        businessName = (Name ?: ""),
        locale = extractLocale(),
        description = (Description ?: ""),
        email = (Email ?: ""),
        phone = (PhoneNumber ?: ""),
        website = (WebSite ?: ""),
        geolocation = geolocation
    )
}

/**
 * Returns an all-empty address when the API sent none, so LocationEntity always gets a non-null
 * address.
 */
fun Location.extractAddress(): AddressEntity {
    return Address?.domain() ?: AddressEntity(
        city = "",
        country = CountryEntity("", ""),
        state = StateEntity("", ""),
        street1 = "",
        street2 = "",
        zip = ""
    )
}

/**
 * Parses a language tag such as en-US; a null value throws.
 */
fun Location.extractLocale(): Locale {
    return Locale?.let { java.util.Locale.forLanguageTag(it) }
        ?: throw IllegalStateException("The Locale value is null from the API response")
}
