/*
 * Immutable data for one pricing option a staff member offers, with its duration, price, category
 * and subcategory. extractGroups reads parentCategory to gather distinct categories.
 */
package com.galrelor.brandedapp.feature.staff.entity

import com.galrelor.brandedapp.core.domain.PriceEntity
import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity
import org.threeten.bp.Duration

data class StaffPricingOptionEntity(
    val id: Long,
    val menuGroupItemId: Long,
    val name: String,
    val description: String,
    val staffId: Long,
    val duration: Duration,
    val price: PriceEntity,
    val parentCategory: CategoryOptionEntity,
    val parentSubCategory: CategoryOptionEntity,
    val bookableOnline: Boolean,
    val position: Long,
    val menuActionType: String?
) {

    companion object
}
