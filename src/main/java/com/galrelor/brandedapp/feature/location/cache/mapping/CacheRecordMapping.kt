package com.galrelor.brandedapp.feature.location.cache.mapping

import com.galrelor.brandedapp.feature.location.cache.param.GetAllLocationsCacheParam
import com.galrelor.brandedapp.feature.location.distance.LocationSortOrder
import com.galrelor.brandedapp.feature.location.params.PagedLocationParams

fun PagedLocationParams.toCacheRecord(): GetAllLocationsCacheParam {
    // A null orderBy becomes an empty list, so the cache query gets no sort columns.
    val orderBy = orderBy?.map { (sortOrder, direction) ->
        val column = sortOrder.toOrderByColumn()
        column to direction
    } ?: emptyList()

    // true maps to 1 and false to 0. A null buySeries leaves both filters null.
    val orderTimeFilter = buySeries?.let { if (it) 1 else 0 }
    val accessFilter = buySeries?.let { if (it) 1 else 0 }
    return GetAllLocationsCacheParam(page, pageSize, orderBy, true, orderTimeFilter, accessFilter)
}

// Column of the cached location table that a sort order sorts by.
fun LocationSortOrder.toOrderByColumn() = when (this) {
    LocationSortOrder.ID -> "location_id"
    LocationSortOrder.NAME -> "business_name"
    LocationSortOrder.COUNTRY -> "country_name"
    LocationSortOrder.STATE -> "state"
}
