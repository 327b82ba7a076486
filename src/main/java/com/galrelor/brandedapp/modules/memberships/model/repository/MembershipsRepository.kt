/*
 * A suspending lookup keyed by location and customer; callers await one full list per call.
 */
package com.galrelor.brandedapp.modules.memberships.model.repository

import com.galrelor.brandedapp.modules.memberships.model.CustomerMembershipBenefitEntity

/**
 * Source of the membership benefits a customer holds at a location.
 */
interface MembershipsRepository {
    suspend fun getCustomerMemberships(locationId: Long, customerId: Long): List<CustomerMembershipBenefitEntity>
}
