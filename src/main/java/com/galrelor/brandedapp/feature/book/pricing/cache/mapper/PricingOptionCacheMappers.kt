/*
 * Flattens a domain pricing option into its cache record for a location.
 */
package com.galrelor.brandedapp.feature.book.pricing.cache.mapper

import com.galrelor.brandedapp.feature.book.entity.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOption

/**
 * Prices are written with toPlainString, so 1E+2 is stored as "100". Only the main price's
 * currency is kept. Durations are truncated to whole minutes, so 90.5 minutes becomes 90.
 */
internal fun PricingOptionEntity.toCache(locationId: Long): CachedPricingOption =
    CachedPricingOption(
        id = id,
        locationId = locationId,
        name = name,
        description = description,
        price = price.price.toPlainString(),
        minimumPrice = minimumPrice.price.toPlainString(),
        maximumPrice = maximumPrice.price.toPlainString(),
        currencyCode = price.currency.currencyCode,
        duration = duration.toMinutes().toInt(),
        minimumDuration = minimumDuration.toMinutes().toInt(),
        maximumDuration = maximumDuration.toMinutes().toInt(),
        categoryId = parentCategory.id,
        bookableOnline = bookableOnline,
        position = position,
        menuActionType = menuActionType
    )
