/*
 * Holds a postal address, with its country and state as nested entities.
 */
package com.galrelor.brandedapp.feature.location.distance

data class AddressEntity(
    val city: String,
    val country: CountryEntity,
    val state: StateEntity,
    val street1: String,
    val street2: String,
    val zip: String
)
