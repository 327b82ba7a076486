/*
 * Holds the id, account name, name and phone of a selected location.
 */
package com.galrelor.brandedapp.feature.location.distance

data class LocationSelectionEntity(
    val selectedLocationId: Long,
    val selectedAccountName: String,
    val selectedLocationName: String,
    val selectedLocationPhone: String
)
