/*
 * Joins an address into one line: street1, city, then state code and zip.
 */
package com.galrelor.brandedapp.feature.location.format

import com.galrelor.brandedapp.feature.location.distance.AddressEntity

fun AddressEntity.toParam(): String {
    return "$street1, $city, ${state.code} $zip"
}
