/*
 * Flat cache record for one pricing option category, scoped to a location and ordered by position.
 */
package com.galrelor.brandedapp.feature.book.pricing.cache

import com.galrelor.brandedapp.core.cache.TimestampedEntity

data class CachedPricingOptionCategory(
    val id: Long,
    val locationId: Long,
    val name: String,
    val position: Long
) : TimestampedEntity() {

    companion object
}
