/*
 * Carries the paging, ordering and filter inputs for a read of the cached location list.
 */
package com.galrelor.brandedapp.feature.location.cache.param

data class GetAllLocationsCacheParam(
    val page: Int,
    val pageSize: Int,
    val orderBy: List<Pair<String, Boolean>>,
    val visitedFilter: Boolean,
    val buySeries: Int?,
    val buyGc: Int?
)
