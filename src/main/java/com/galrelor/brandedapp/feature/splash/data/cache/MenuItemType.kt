package com.galrelor.brandedapp.feature.splash.data.cache

import com.galrelor.brandedapp.core.cache.TimestampedEntity

/**
 * Row of the `menu_item_type` table (one per location); the cached twin of the remote
 * MenuItemType.
 */
data class MenuItemType(
    val locationId: Long,
    val services: Boolean,
    val products: Boolean,
    val series: Boolean,
    val giftCertificates: Boolean,
    val contracts: Boolean,
    val packages: Boolean
) : TimestampedEntity()
