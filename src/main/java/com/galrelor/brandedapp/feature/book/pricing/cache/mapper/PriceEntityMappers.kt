/*
 * Turns a cached option's price strings back into PriceEntity values.
 */
package com.galrelor.brandedapp.feature.book.pricing.cache.mapper

import com.galrelor.brandedapp.core.domain.PriceEntity
import com.galrelor.brandedapp.core.domain.stringToPriceEntity
import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOption

/**
 * Each of the three prices is parsed with the option's single currencyCode, so all three come back
 * in one currency.
 */
internal fun CachedPricingOption.toPriceEntity(): PriceEntity =
    stringToPriceEntity(price, currencyCode)

internal fun CachedPricingOption.toMinimumPriceEntity(): PriceEntity =
    stringToPriceEntity(minimumPrice, currencyCode)

internal fun CachedPricingOption.toMaximumPriceEntity(): PriceEntity =
    stringToPriceEntity(maximumPrice, currencyCode)
