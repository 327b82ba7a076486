/*
 * Turns a lookup option or a menu group into a CategoryOptionEntity tied to the given location, so
 * both sources produce the same category shape.
 */
package com.galrelor.brandedapp.feature.book.data.remote.mapper

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel

/**
 * Used as the id when a lookup option has no optionId.
 */
private val invalidOptionCategoryId: Long = -1

internal fun LookupOption.toPricingOptionCategory(locationId: Long): CategoryOptionEntity =
    CategoryOptionEntity(
        id = this.optionId?.toLong() ?: invalidOptionCategoryId,
        locationId = locationId,
        name = optionName ?: "",
        position = 1
    )

/**
 * Keeps the group's own position, where the lookup mapping always uses 1.
 */
internal fun MenuGroupModel.toPricingOptionCategory(locationId: Long): CategoryOptionEntity =
    CategoryOptionEntity(
        id = this.id.toLong(),
        locationId = locationId,
        name = this.name,
        position = position
    )
