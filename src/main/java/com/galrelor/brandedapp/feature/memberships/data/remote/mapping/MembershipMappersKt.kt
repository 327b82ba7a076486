/*
 * Turns the remote membership models into domain entities. Numeric IDs, nullable counts and flags
 * become ExpirationType, MembershipStatus and Quantity values. The customer-level mapper calls the
 * benefit mapper for its nested benefit, so both share one expiration and quantity rule.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote.mapping

import com.galrelor.brandedapp.feature.memberships.data.remote.CustomerMembershipBenefit
import com.galrelor.brandedapp.feature.memberships.data.remote.MembershipBenefit
import com.galrelor.brandedapp.modules.memberships.model.CustomerMembershipBenefitEntity
import com.galrelor.brandedapp.modules.memberships.model.ExpirationType
import com.galrelor.brandedapp.modules.memberships.model.MembershipBenefitEntity
import com.galrelor.brandedapp.modules.memberships.model.MembershipStatus
import com.galrelor.brandedapp.modules.memberships.model.Quantity

import org.threeten.bp.OffsetDateTime

fun MembershipBenefit.toDomain(): MembershipBenefitEntity = MembershipBenefitEntity(
    id = id,
    levelId = membershipLevelId,
    name = name,
    expirationType = extractExpiration(),
    quantity = extractQuantity(),
)

/**
 * A null nextChargeDateOffset stays null; a string that OffsetDateTime.parse cannot read throws
 * instead of being dropped.
 */
fun CustomerMembershipBenefit.toDomain(): CustomerMembershipBenefitEntity = CustomerMembershipBenefitEntity(
    id = id,
    membershipId = customerMembershipId,
    levelName = levelName,
    isExpired = expired,
    membershipBenefit = membershipBenefit.toDomain(),
    quantity = extractQuantity(),
    nextChargeDate = nextChargeDateOffset?.let { OffsetDateTime.parse(it) },
    status = extractStatus(),
)

/**
 * Examples: ID 2 gives NeverExpires. ID 3 with daysTillExpiration 30 gives AfterNextAccrual(30).
 * ID 3 with null days, a null ID or any other ID falls back to ExpiresOnDate.
 */
fun MembershipBenefit.extractExpiration(): ExpirationType = when (expirationTypeId) {
    2 -> ExpirationType.NeverExpires
    3 -> daysTillExpiration?.let { ExpirationType.AfterNextAccrual(it) }
        ?: ExpirationType.ExpiresOnDate

    else -> ExpirationType.ExpiresOnDate
}

fun CustomerMembershipBenefit.extractStatus(): MembershipStatus {
    // A missing status object counts as CANCELLED, while a present status with an unmatched
    // optionId gives UNKNOWN.
    val status = status ?: return MembershipStatus.CANCELLED
    return when (status.optionId) {
        1 -> MembershipStatus.ACTIVE
        2 -> MembershipStatus.EXPIRED
        3 -> MembershipStatus.CANCELLED
        4 -> MembershipStatus.INACTIVE
        5 -> MembershipStatus.SUSPENDED
        6 -> MembershipStatus.FROZEN
        else -> MembershipStatus.UNKNOWN
    }
}

/**
 * unlimited overrides any count. With unlimited false and a null count the result is
 * Limited(0).
 */
fun MembershipBenefit.extractQuantity(): Quantity = if (unlimited) {
    Quantity.Unlimited
} else {
    Quantity.Limited(freeItemQuantity ?: 0)
}

/**
 * Same rule as for MembershipBenefit but reads availableQuantity: unlimited true gives Unlimited,
 * otherwise 5 gives Limited(5) and null gives Limited(0).
 */
fun CustomerMembershipBenefit.extractQuantity(): Quantity = if (unlimited) {
    Quantity.Unlimited
} else {
    Quantity.Limited(availableQuantity ?: 0)
}
