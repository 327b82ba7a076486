/*
 * Adds a page number and page size to the filter params, passing the filters and flags straight to
 * the open base class.
 */
package com.galrelor.brandedapp.feature.location.params

import com.galrelor.brandedapp.feature.location.distance.LocationSortOrder

open class PagedLocationParams(
    val page: Int,
    val pageSize: Int,
    filters: List<Pair<LocationSortOrder, Boolean>>? = null,
    socialMediaFilter: Boolean? = null,
    staffFilter: Boolean? = null,
) : LocationFilterParams(filters, socialMediaFilter, staffFilter)
