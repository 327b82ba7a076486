/*
 * Open base for location queries, holding optional sort-order filter pairs plus social media and
 * staff flags.
 */
package com.galrelor.brandedapp.feature.location.params

import com.galrelor.brandedapp.feature.location.distance.LocationSortOrder

open class LocationFilterParams(
    val filters: List<Pair<LocationSortOrder, Boolean>>? = null,
    val socialMediaFilter: Boolean? = null,
    val staffFilter: Boolean? = null,
)
