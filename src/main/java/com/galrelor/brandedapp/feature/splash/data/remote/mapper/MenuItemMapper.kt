package com.galrelor.brandedapp.feature.splash.data.remote.mapper

import com.galrelor.brandedapp.feature.splash.data.remote.MenuItemType
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity

/**
 * Missing flags default to true; a missing location id is an error.
 */
internal fun MenuItemType.toDomain() = MenuItemTypeEntity(
    locationId = this.locationId?.toLong() ?: error("No viable LocationId found"),
    hasServices = services ?: true,
    hasProducts = products ?: true,
    hasSeries = series ?: true,
    hasGiftCertificates = giftCertificates ?: true,
    hasMemberships = memberships ?: true,
    hasPackages = packages ?: true
)
