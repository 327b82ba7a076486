/*
 * Input for loading book data at a location, with separate caps for staff and services.
 */
package com.galrelor.brandedapp.feature.book.param

data class GetBookDataParam(
    val locationId: Long,
    val staffLimit: Int,
    val servicesLimit: Int
)
