/*
 * Carries the filters and whether to sort by the user's position.
 */
package com.galrelor.brandedapp.feature.location.params

class LocationDetailsRequest(
        val refresh: Boolean,
        val params: LocationFilterParams,
)
