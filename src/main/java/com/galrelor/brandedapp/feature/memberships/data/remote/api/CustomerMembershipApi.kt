package com.galrelor.brandedapp.feature.memberships.data.remote.api

import com.galrelor.brandedapp.core.data.remote.PagedResponse
import com.galrelor.brandedapp.feature.memberships.data.remote.CustomerMembershipBenefit
import com.galrelor.brandedapp.feature.memberships.data.remote.param.FindCustomerMembershipsRequest

import g.b0.a
import g.b0.o
import g.b0.w

/**
 * Remote API for searching the customer's memberships.
 */
interface CustomerMembershipApi {

    /**
     * Suspends until the call completes and returns a single PagedResponse of
     * CustomerMembershipBenefit for the given request.
     */
    @o("v4.1/customer/customer/memberships")
    @w
    suspend fun findCustomerMemberships(@a request: FindCustomerMembershipsRequest): PagedResponse<CustomerMembershipBenefit>
}
