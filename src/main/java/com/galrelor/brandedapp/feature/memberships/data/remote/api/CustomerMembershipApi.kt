/*
 * Declares a single suspending Retrofit call that posts a FindCustomerMembershipsRequest as the
 * JSON body and returns one PagedResponse page of CustomerMembershipBenefit items.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote.api

import com.galrelor.brandedapp.core.data.remote.PagedResponse
import com.galrelor.brandedapp.feature.memberships.data.remote.CustomerMembershipBenefit
import com.galrelor.brandedapp.feature.memberships.data.remote.param.FindCustomerMembershipsRequest

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming

/**
 * Remote API for searching the customer's memberships.
 */
interface CustomerMembershipApi {

    @POST("v4.1/customer/customer/memberships")
    @Streaming
    suspend fun findCustomerMemberships(@Body request: FindCustomerMembershipsRequest): PagedResponse<CustomerMembershipBenefit>
}
