/*
 * Paging, location and pairs of column name and ascending flag for a cache query.
 */
package com.galrelor.brandedapp.feature.book.pricing.cache.param

data class FindPricingOptionCacheParam(val page: Int, val pageSize: Int, val locationId: Long, val orderBy: List<Pair<String, Boolean>>)
