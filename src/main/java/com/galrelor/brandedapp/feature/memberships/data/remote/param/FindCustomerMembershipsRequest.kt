/*
 * Request body naming a location and customer, with two flags that default to false when left out.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote.param

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindCustomerMembershipsRequest(
    val LocationID: Long,
    val CustomerID: Long,
    val IncludeExpiredMemberships: Boolean = false,
    val UsePaging: Boolean = false,
)
