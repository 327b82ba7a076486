/*
 * Pairs a country's full name with its code.
 */
package com.galrelor.brandedapp.feature.location.distance

data class CountryEntity(
    val fullName: String,
    val code: String
)
