/*
 * Converts a domain category into its cache record for a given location.
 */
package com.galrelor.brandedapp.feature.book.pricing.cache.mapper

import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity
import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOptionCategory

/**
 * The locationId comes from the caller because it replaces the entity's own value.
 */
internal fun CategoryOptionEntity.toCache(locationId: Long): CachedPricingOptionCategory =
    CachedPricingOptionCategory(id, locationId, name, position)
