/*
 * Turns a cached pricing option, joined with its parent category rows, back into a staff pricing
 * option entity. The stored minutes become a Duration, toPriceEntity rebuilds the price, and the
 * first joined row becomes the category.
 */
package com.galrelor.brandedapp.feature.staff.cache.mapping

import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity
import com.galrelor.brandedapp.feature.book.pricing.cache.mapper.toDomain
import com.galrelor.brandedapp.feature.staff.data.cache.JoinStaffPricingOption
import com.galrelor.brandedapp.feature.staff.entity.StaffPricingOptionEntity
import org.threeten.bp.Duration

/**
 * Only the first joined category is used. If there is none, a category with id -1, the option's
 * location, an empty name and 0 takes its place. The argument after it always gets that same -1
 * category, whatever the join holds.
 */
internal fun JoinStaffPricingOption.toDomain(): StaffPricingOptionEntity =
    StaffPricingOptionEntity(
        this.staffPricingOption.id,
        this.staffPricingOption.menuGroupItemId,
        this.staffPricingOption.name,
        this.staffPricingOption.description,
        this.staffPricingOption.staffId,
        Duration.ofMinutes(this.staffPricingOption.duration.toLong()),
        this.staffPricingOption.toPriceEntity(),
        // Placeholder category when the pricing option has no parent category
        this.parentCategory.firstOrNull()?.toDomain() ?: CategoryOptionEntity(
            -1,
            this.staffPricingOption.locationId,
            "",
            0
        ),
        CategoryOptionEntity(
            -1,
            this.staffPricingOption.locationId,
            "",
            0
        ),
        this.staffPricingOption.bookableOnline,
        this.staffPricingOption.position,
        this.staffPricingOption.menuActionType,
    )
