package com.galrelor.brandedapp.feature.memberships.data.remote.mapping

import com.galrelor.brandedapp.feature.memberships.data.remote.CustomerMembershipBenefit
import com.galrelor.brandedapp.feature.memberships.data.remote.MembershipBenefit
import com.galrelor.brandedapp.modules.memberships.model.CustomerMembershipBenefitEntity
import com.galrelor.brandedapp.modules.memberships.model.ExpirationType
import com.galrelor.brandedapp.modules.memberships.model.MembershipBenefitEntity
import com.galrelor.brandedapp.modules.memberships.model.MembershipStatus
import com.galrelor.brandedapp.modules.memberships.model.Quantity

import f.c.a.k

fun MembershipBenefit.toDomain(): MembershipBenefitEntity = MembershipBenefitEntity(
    id = id,
    locationId = membershipLevelId,
    planName = name,
    expiration = extractExpiration(),
    freeItemQuantity = extractQuantity(),
)

fun CustomerMembershipBenefit.toDomain(): CustomerMembershipBenefitEntity = CustomerMembershipBenefitEntity(
    membershipId = id,
    locationId = customerMembershipId,
    locationName = levelName,
    isExpired = isExpired,
    planDetails = membershipBenefit.toDomain(),
    quantity = extractQuantity(),
    nextBillingDate = nextChargeDateOffset?.let { k.N(it) },
    status = extractStatus(),
)

/**
 * Type 2 never expires. Type 3 needs daysTillExpiration and falls back to ExpiresOnDate when it is
 * null. Any other id, including null, also gives ExpiresOnDate.
 */
fun MembershipBenefit.extractExpiration(): ExpirationType = when (expirationTypeId) {
    2 -> ExpirationType.NeverExpires
    3 -> daysTillExpiration?.let { ExpirationType.DaysAfterNextAccrual(it) }
        ?: ExpirationType.ExpiresOnDate

    else -> ExpirationType.ExpiresOnDate
}

fun CustomerMembershipBenefit.extractStatus(): MembershipStatus {
    // A missing status counts as cancelled. An unlisted option id gives UNKNOWN instead.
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
 * isUnlimited overrides any count. With isUnlimited false and a null count the result is
 * Limited(0).
 */
fun MembershipBenefit.extractQuantity(): Quantity = if (isUnlimited) {
    Quantity.Unlimited
} else {
    Quantity.Limited(freeItemQuantity ?: 0)
}

fun CustomerMembershipBenefit.extractQuantity(): Quantity = if (isUnlimited) {
    Quantity.Unlimited
} else {
    Quantity.Limited(availableQuantity ?: 0)
}
