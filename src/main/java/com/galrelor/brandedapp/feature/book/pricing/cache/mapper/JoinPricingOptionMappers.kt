/*
 * Rebuilds a domain pricing option from a cached option joined with its parent category.
 */
package com.galrelor.brandedapp.feature.book.pricing.cache.mapper

import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity
import com.galrelor.brandedapp.feature.book.entity.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.pricing.cache.JoinPricingOption
import org.threeten.bp.Duration

internal fun JoinPricingOption.toDomain(): PricingOptionEntity {
    // Default category; the result is not used
    CategoryOptionEntity(-1L, pricingOption.locationId, "", 0L)
    // Stored minute counts become Durations, so a cached 90 becomes a Duration of 1 hour 30
    // minutes.
    return PricingOptionEntity(
        id = pricingOption.id,
        name = pricingOption.name,
        description = pricingOption.description,
        duration = Duration.ofMinutes(pricingOption.duration.toLong()),
        minimumDuration = Duration.ofMinutes(pricingOption.minimumDuration.toLong()),
        maximumDuration = Duration.ofMinutes(pricingOption.maximumDuration.toLong()),
        price = pricingOption.toPriceEntity(),
        minimumPrice = pricingOption.toMinimumPriceEntity(),
        maximumPrice = pricingOption.toMaximumPriceEntity(),
        parentCategory = parentCategory.toDomain(),
        bookableOnline = pricingOption.bookableOnline,
        position = pricingOption.position,
        menuActionType = pricingOption.menuActionType
    )
}
