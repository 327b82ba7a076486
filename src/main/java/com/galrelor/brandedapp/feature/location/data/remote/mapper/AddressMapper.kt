/*
 * Converts a remote Address into an AddressEntity and replaces every missing part with an empty
 * string, so the result never holds nulls.
 */
package com.galrelor.brandedapp.feature.location.data.remote.mapper

import com.galrelor.brandedapp.feature.location.data.remote.Address
import com.galrelor.brandedapp.feature.location.distance.AddressEntity
import com.galrelor.brandedapp.feature.location.distance.CountryEntity
import com.galrelor.brandedapp.feature.location.distance.StateEntity
import com.galrelor.brandedapp.feature.location.repository.StateNames

/**
 * Maps the [Address] to a [AddressEntity]
 */
fun Address.domain(): AddressEntity {
    val state = StateEntity(StateNames.lookupStateName(State ?: ""), State ?: "")
    // Only the country's Name is carried over; the second CountryEntity argument is always empty.
    val country = Country?.let { CountryEntity(it.Name ?: "", "") } ?: CountryEntity("", "")
    return AddressEntity((City ?: ""), country, state, (Street1 ?: ""), (Street2 ?: ""), (Zip ?: ""))
}
