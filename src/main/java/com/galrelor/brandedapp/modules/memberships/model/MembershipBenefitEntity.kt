package com.galrelor.brandedapp.modules.memberships.model

/**
 * Represents a membership benefit.
 *
 * @param id The benefit's unique identifier.
 * @param levelId The level identifier to which this benefit belongs.
 * @param name The name of the benefit.
 * @param expirationType The type of expiration associated with the benefit.
 * @param quantity Represents the benefit's quantity information.
 */
data class MembershipBenefitEntity(
    val id: Long,
    val levelId: Long,
    val name: String,
    val expirationType: ExpirationType,
    val quantity: Quantity
)
