package com.galrelor.brandedapp.modules.memberships.model

import org.threeten.bp.OffsetDateTime

/**
 * Represents a customer’s membership benefit level.
 *
 * @param id The unique identifier for the customer’s membership benefit.
 * @param membershipId The unique identifier for the parent membership.
 * @param levelName The name of the customer's benefit.
 * @param isExpired Whether this customer benefit has expired.
 * @param membershipBenefit The benefit associated with this customer's benefit.
 * @param quantity Represents the customer benefit's usage quantity information.
 * @param nextChargeDate The next date on which the customer is charged for the membership.
 * @param status The customer's membership status.
 */
data class CustomerMembershipBenefitEntity(
    val id: Long,
    val membershipId: Long,
    val levelName: String,
    val isExpired: Boolean,
    val membershipBenefit: MembershipBenefitEntity,
    val quantity: Quantity,
    val nextChargeDate: OffsetDateTime?,
    val status: MembershipStatus
)
