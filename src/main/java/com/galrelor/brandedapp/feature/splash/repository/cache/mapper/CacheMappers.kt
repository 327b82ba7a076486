/*
 * Converts version check and menu item type rows to entities and back, field for field; only
 * storeUrl changes type, between String and HttpUrl.
 */
package com.galrelor.brandedapp.feature.splash.repository.cache.mapper

import com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck
import com.galrelor.brandedapp.feature.splash.data.cache.MenuItemType
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.entity.VersionCheckEntity
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * toHttpUrlOrNull turns a stored string that is not a valid http or https URL into null, so
 * storeUrl can read back as null even when a string was saved.
 */
fun CachedVersionCheck.toEntity() = VersionCheckEntity(
    version = version,
    allowUse = allowUse,
    updateAvailable = updateAvailable,
    storeUrl = storeUrl?.toHttpUrlOrNull(),
    title = title,
    message = message
)

/**
 * Null stays null; a URL is stored as its toString() text.
 */
fun VersionCheckEntity.toCache() = CachedVersionCheck(
    version = version,
    allowUse = allowUse,
    updateAvailable = updateAvailable,
    storeUrl = storeUrl?.toString(),
    title = title,
    message = message
)

fun MenuItemType.toEntity() = MenuItemTypeEntity(
    locationId = locationId,
    services = services,
    products = products,
    series = series,
    giftCertificates = giftCertificates,
    contracts = contracts,
    packages = packages
)

fun MenuItemTypeEntity.toCache() = MenuItemType(
    locationId = locationId,
    services = services,
    products = products,
    series = series,
    giftCertificates = giftCertificates,
    contracts = contracts,
    packages = packages
)
