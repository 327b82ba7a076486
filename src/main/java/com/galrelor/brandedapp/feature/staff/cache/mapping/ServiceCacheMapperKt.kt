/*
 * Turns a staff pricing option into its cache row, with the price as a decimal string, the
 * currency as its code and the duration as whole minutes.
 */
package com.galrelor.brandedapp.feature.staff.cache.mapping

import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption
import com.galrelor.brandedapp.feature.staff.entity.StaffPricingOptionEntity

/**
 * The row's location comes from the caller. toMinutes truncates, so 90 seconds is stored as 1.
 * toPlainString stores 1E+2 as 100.
 */
internal fun StaffPricingOptionEntity.toCache(locationId: Long): CachedStaffPricingOption =
    CachedStaffPricingOption(
        this.id,
        this.menuGroupItemId,
        this.staffId,
        locationId,
        this.name,
        this.description,
        this.price.price.toPlainString(),
        this.price.currency.currencyCode,
        this.duration.toMinutes().toInt(),
        this.parentCategory.id,
        this.bookableOnline,
        this.position,
        this.menuActionType
    )
