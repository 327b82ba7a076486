/*
 * Money amount paired with a Currency, whose equality ignores the BigDecimal scale.
 */
package com.galrelor.brandedapp.core.domain

import java.math.BigDecimal
import java.util.Currency

class PriceEntity(
    val price: BigDecimal,
    val currency: Currency
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PriceEntity

        // compareTo is used instead of equals, so 1.0 and 1.00 count as the same price.
        if (price.compareTo(other.price) != 0) return false
        if (currency.currencyCode != other.currency.currencyCode) return false

        return true
    }

    override fun hashCode() = price.toDouble().hashCode() * 31 + currency.currencyCode.hashCode()

    /**
     * The symbol comes from the default locale, followed by the plain amount and the code.
     */
    override fun toString() = "${currency.symbol}$price (${currency.currencyCode})"
}
