/*
 * Flat cache record for one pricing option of a location, with prices kept as strings and
 * durations kept as whole minutes.
 */
package com.galrelor.brandedapp.feature.book.pricing.cache

import com.galrelor.brandedapp.core.cache.TimestampedEntity

/**
 * The three prices share one currencyCode, and categoryId links the option to a
 * CachedPricingOptionCategory row.
 */
data class CachedPricingOption(
    val id: Long,
    val locationId: Long,
    val name: String,
    val description: String,
    val price: String,
    val minimumPrice: String,
    val maximumPrice: String,
    val currencyCode: String,
    val duration: Int,
    val minimumDuration: Int,
    val maximumDuration: Int,
    val categoryId: Long,
    val bookableOnline: Boolean,
    val position: Long,
    val menuActionType: String?
) : TimestampedEntity() {

    companion object
}
