/*
 * Rebuilds a price from a cached pricing option by parsing the stored decimal string and the
 * currency code.
 */
package com.galrelor.brandedapp.feature.staff.cache.mapping

import com.galrelor.brandedapp.core.domain.PriceEntity
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption
import java.util.Currency

/**
 * Throws if the stored price is not a decimal or the currency code is not known to Currency.
 */
internal fun CachedStaffPricingOption.toPriceEntity(): PriceEntity =
    PriceEntity(this.price.toBigDecimal(), Currency.getInstance(this.currencyCode))
