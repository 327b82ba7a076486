/*
 * Asks for a location's top staff, capped at limit entries.
 */
package com.galrelor.brandedapp.feature.book.param

data class GetTopStaffParam(
    val locationId: Long,
    val limit: Int
)
