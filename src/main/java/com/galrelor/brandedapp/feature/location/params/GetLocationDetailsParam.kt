/*
 * Identifies one location by its id together with its account name.
 */
package com.galrelor.brandedapp.feature.location.params

data class GetLocationDetailsParam(
    val locationId: Long,
    val accountName: String,
)
