/*
 * Formats a price as currency text.
 */
package com.galrelor.brandedapp.core.util.currency

import com.galrelor.brandedapp.core.domain.PriceEntity
import java.text.NumberFormat

fun PriceEntity.format(): String {
    val format = this.numberFormatter.format(price)
    return format
}

/**
 * Each access builds a new formatter using the default locale's currency layout with the entity's
 * currency.
 */
val PriceEntity.numberFormatter: NumberFormat
    get() {
        val currencyFormatter = NumberFormat.getCurrencyInstance()
        currencyFormatter.currency = currency
        return currencyFormatter
    }
