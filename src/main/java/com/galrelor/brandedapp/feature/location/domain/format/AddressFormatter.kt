/*
 * Joins an address's street lines, city, state code with zip, and country name into one
 * comma-separated string.
 */
package com.galrelor.brandedapp.feature.location.domain.format

import com.galrelor.brandedapp.feature.location.distance.AddressEntity

/**
 * Formats an address as one search term for the geocoder, e.g. "1 Main St, Springfield, IL 62701,
 * United States". Blank parts are left out.
 */
object AddressFormatter {

    /**
     * Blank pieces are dropped at both levels, and whitespace-only ones too: street1 "" with
     * street2 "Suite 4" and an empty zip gives "Suite 4, Springfield, IL, United States".
     */
    fun toParam(address: AddressEntity): String = listOf(
        listOf(address.street1, address.street2).filter { it.isNotBlank() }.joinToString(" "),
        address.city,
        listOf(address.state.code, address.zip).filter { it.isNotBlank() }.joinToString(" "),
        address.country.fullName
    ).filter { it.isNotBlank() }.joinToString(", ")
}
