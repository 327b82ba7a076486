package com.galrelor.brandedapp.modules.memberships.model

/**
 * Status of a customer's membership, held in CustomerMembershipBenefitEntity.status. UNKNOWN marks
 * a status that no other value describes.
 */
enum class MembershipStatus {
    /**
     * The membership is active.
     */
    ACTIVE,

    /**
     * The membership has expired.
     */
    EXPIRED,

    /**
     * The membership has been cancelled.
     */
    CANCELLED,

    /**
     * The membership is inactive.
     */
    INACTIVE,

    /**
     * The membership has been suspended.
     */
    SUSPENDED,

    /**
     * The membership has been frozen.
     */
    FROZEN,

    /**
     * The membership status is unknown.
     */
    UNKNOWN
}
