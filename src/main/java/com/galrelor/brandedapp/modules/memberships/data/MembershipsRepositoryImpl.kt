/*
 * Loads a customer's membership benefits for one location from the remote membership API and
 * converts each result to the domain entity. The public method only delegates to a private network
 * call, and no state is kept besides the injected API.
 */
package com.galrelor.brandedapp.modules.memberships.data

import com.galrelor.brandedapp.core.data.remote.error.ApiResponseException
import com.galrelor.brandedapp.feature.memberships.data.remote.api.CustomerMembershipApi
import com.galrelor.brandedapp.feature.memberships.data.remote.mapping.toDomain
import com.galrelor.brandedapp.feature.memberships.data.remote.param.FindCustomerMembershipsRequest
import com.galrelor.brandedapp.modules.memberships.model.CustomerMembershipBenefitEntity
import com.galrelor.brandedapp.modules.memberships.model.repository.MembershipsRepository

class MembershipsRepositoryImpl(private val membershipsService: CustomerMembershipApi) : MembershipsRepository {

    override suspend fun getCustomerMemberships(locationId: Long, customerId: Long): List<CustomerMembershipBenefitEntity> {
        return networkCustomerMemberships(locationId, customerId)
    }

    private suspend fun networkCustomerMemberships(locationId: Long, customerId: Long): List<CustomerMembershipBenefitEntity> {

        val response = membershipsService.findCustomerMemberships(
                FindCustomerMembershipsRequest(locationId, customerId))

        // A null results list is treated as a failed response and raised as ApiResponseException
        // carrying the whole response, while an empty list is returned as is.
        return response.results
                ?.map { customerMembership ->
                    customerMembership.toDomain()
                }
                ?: throw ApiResponseException(response)
    }

}
