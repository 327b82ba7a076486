package com.galrelor.brandedapp.modules.memberships.model

/**
 * Represents the expiration type of a membership benefit.
 */
sealed class ExpirationType {
    /**
     * Represents an expiration type where the membership benefit never expires.
     */
    object NeverExpires : ExpirationType()

    /**
     * Represents an expiration type where the membership benefit expires on a specific date.
     */
    object ExpiresOnDate : ExpirationType()

    /**
     * Represents an expiration type where the membership benefit expires a certain number of days after the next accrual.
     * @param days The number of days after which the benefit expires after the next accrual.
     */
    data class AfterNextAccrual(val days: Int) : ExpirationType()
}
