package com.galrelor.brandedapp.modules.memberships.model

/**
 * Represents the quantity of a benefit.
 */
sealed class Quantity {
    /**
     * Represents the quantity of a benefit that is unlimited.
     */
    object Unlimited : Quantity()

    /**
     * Represents the quantity of a benefit that is limited.
     * @param availableQuantity The currently remaining quantity.
     */
    data class Limited(
        val availableQuantity: Int
    ) : Quantity()
}
