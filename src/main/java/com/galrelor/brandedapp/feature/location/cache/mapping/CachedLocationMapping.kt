/*
 * Flattens a LocationEntity into a CachedLocation for storage. Most fields are copied one to one,
 * and the nested address, state and country objects are split into separate strings.
 */
package com.galrelor.brandedapp.feature.location.cache.mapping

import com.galrelor.brandedapp.feature.location.cache.CachedLocation
import com.galrelor.brandedapp.feature.location.distance.LocationEntity

fun LocationEntity.toCachedLocation() = CachedLocation(
    id = id,
    accountName = accountName,
    addressStreet1 = address.street1,
    addressStreet2 = address.street2,
    addressStateProvince = address.state.fullName,
    addressStateProvinceCode = address.state.code,
    addressCity = address.city,
    addressCountryCode = address.country.code,
    addressCountryName = address.country.fullName,
    addressPostalCode = address.zip,
    latitude = geolocation?.latitude,
    longitude = geolocation?.longitude,
    businessName = businessName,
    locale = locale.toLanguageTag(),
    description = description,
    email = email,
    phone = phone,
    website = website
)
