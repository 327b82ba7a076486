/*
 * Maps a cached category back to its domain form field by field.
 */
package com.galrelor.brandedapp.feature.book.pricing.cache.mapper

import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity
import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOptionCategory

fun CachedPricingOptionCategory.toDomain(): CategoryOptionEntity =
    CategoryOptionEntity(id, locationId, name, position)
