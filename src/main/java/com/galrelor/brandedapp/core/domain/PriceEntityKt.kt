/*
 * Builds a PriceEntity from a Double, String or BigDecimal amount plus a currency code.
 */
package com.galrelor.brandedapp.core.domain

import java.math.BigDecimal
import java.util.Currency

/**
 * Double.toBigDecimal uses the double's string form, so 0.1 stays 0.1.
 */
fun doubleToPriceEntity(amount: Double, currencyCode: String) = bigDecimalToPriceEntity(amount.toBigDecimal(), currencyCode)

fun stringToPriceEntity(amount: String, currencyCode: String) = bigDecimalToPriceEntity(amount.toBigDecimal(), currencyCode)

/**
 * Currency.getInstance throws for a code it does not know.
 */
fun bigDecimalToPriceEntity(amount: BigDecimal, currencyCode: String) = PriceEntity(amount, Currency.getInstance(currencyCode))
