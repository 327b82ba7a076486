/*
 * Formats an address on one line, for example "1 Main St, Springfield, IL 62701".
 */
package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.feature.location.distance.AddressEntity

fun AddressEntity.toPresentation(): String {
    return "$street1, $city, ${state.code} $zip"
}
