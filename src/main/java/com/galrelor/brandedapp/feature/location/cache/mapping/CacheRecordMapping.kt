package com.galrelor.brandedapp.feature.location.cache.mapping

import com.galrelor.brandedapp.feature.location.cache.param.GetAllLocationsCacheParam
import com.galrelor.brandedapp.feature.location.distance.LocationSortOrder
import com.galrelor.brandedapp.feature.location.params.PagedLocationParams

fun PagedLocationParams.toCacheRecord(): GetAllLocationsCacheParam {
    // A null orderBy becomes an empty list, so the cache query gets no sort columns.
    val orderBy = filters?.map { (sortOrder, direction) ->
        val column = sortOrder.toOrderByColumn()
        column to direction
    } ?: emptyList()

    // true maps to 1 and false to 0; a null filter stays null.
    val orderTimeFilter = socialMediaFilter?.let { if (it) 1 else 0 }
    val accessFilter = staffFilter?.let { if (it) 1 else 0 }
    return GetAllLocationsCacheParam(page, pageSize, orderBy, true, orderTimeFilter, accessFilter)
}

// Column of the cached location table that a sort order sorts by.
fun LocationSortOrder.toOrderByColumn() = when (this) {
    LocationSortOrder.ID -> "location_id"
    LocationSortOrder.NAME -> "business_name"
    LocationSortOrder.COUNTRY -> "country_name"
    LocationSortOrder.STATE -> "state"
}
