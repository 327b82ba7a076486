package com.galrelor.brandedapp.feature.splash.data.remote.mapper

import com.galrelor.brandedapp.feature.splash.data.remote.MenuItemType
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity

/**
 * Missing flags default to true; a missing location id is an error.
 */
internal fun MenuItemType.toDomain() = MenuItemTypeEntity(
    locationId = this.LocationId?.toLong() ?: error("No viable LocationId found"),
    services = Services ?: true,
    products = Products ?: true,
    series = Series ?: true,
    giftCertificates = GiftCertificates ?: true,
    contracts = Memberships ?: true,
    packages = Packages ?: true
)
