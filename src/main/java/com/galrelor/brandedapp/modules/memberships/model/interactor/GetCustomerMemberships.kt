/*
 * Resolves the logged-in customer's id and asks the repository for that customer's membership
 * benefits at the given location. The location id is checked before the customer id is read, so a
 * missing location fails before any customer lookup happens.
 */
package com.galrelor.brandedapp.modules.memberships.model.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetCustomerId
import com.galrelor.brandedapp.feature.login.token.failure.SessionExpiredException
import com.galrelor.brandedapp.modules.memberships.model.CustomerMembershipBenefitEntity
import com.galrelor.brandedapp.modules.memberships.model.repository.MembershipsRepository

/**
 * The get customer memberships function of the interactor.
 * Logged in customer's memberships are retrieved.
 *
 */
class GetCustomerMemberships(
    private val getCustomerId: GetCustomerId,
    private val membershipsRepository: MembershipsRepository
) : SuspendableFunction<Long?, List<CustomerMembershipBenefitEntity>> {

    override suspend operator fun invoke(locationId: Long?): List<CustomerMembershipBenefitEntity> {
        // A null location id throws IllegalArgumentException with no message.
        return locationId?.let { getMembershipsForCustomer(it) } ?: throw IllegalArgumentException()

    }

    private suspend fun getMembershipsForCustomer(locationId: Long): List<CustomerMembershipBenefitEntity> {
        // A missing customer id is treated as an ended session and reported as
        // SessionExpiredException; otherwise the value is converted with toLong.
        val customerId = getCustomerId.execute()?.toLong() ?: throw SessionExpiredException()
        return membershipsRepository.getCustomerMemberships(locationId, customerId)
    }
}
