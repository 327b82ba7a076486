/*
 * Bundles a location with flags for social media accounts and staff selection.
 */
package com.galrelor.brandedapp.feature.location.list.model

import com.galrelor.brandedapp.feature.location.distance.LocationEntity

data class LocationDetails(
        val location: LocationEntity,
        val hasSocialMediaAccounts: Boolean,
        val selectStaff: Boolean,
)
