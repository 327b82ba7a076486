package com.galrelor.brandedapp.core.format.price

import com.galrelor.brandedapp.core.domain.PriceEntity
import com.galrelor.brandedapp.core.util.currency.format

/**
 * The price in its currency, laid out for the default locale (e.g. $9.99).
 */
fun formatPrice(price: PriceEntity): String = price.format()
