/*
 * Cached pricing option offered by one staff member at one location, tied to a menu group item and
 * a category.
 */
package com.galrelor.brandedapp.feature.staff.data.cache

import com.galrelor.brandedapp.core.cache.TimestampedEntity

/**
 * Price is kept as text next to its currency code, and menuActionType is the only nullable field.
 */
data class CachedStaffPricingOption(
    val id: Long,
    val menuGroupItemId: Long,
    val staffId: Long,
    val locationId: Long,
    val name: String,
    val description: String,
    val price: String,
    val currencyCode: String,
    val duration: Int,
    val categoryId: Long,
    val bookableOnline: Boolean,
    val position: Long,
    val menuActionType: String?
) : TimestampedEntity() {
    companion object
}
