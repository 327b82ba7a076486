/*
 * Asks for a location's top services, capped at limit entries.
 */
package com.galrelor.brandedapp.feature.book.param

data class GetTopServicesParam(
    val locationId: Long,
    val limit: Int
)
