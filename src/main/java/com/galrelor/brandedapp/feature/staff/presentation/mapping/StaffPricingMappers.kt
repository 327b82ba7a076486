/*
 * Maps a staff pricing entity to StaffPricingOptionView, renaming id and name to pricingOptionId
 * and itemName and wrapping the raw duration and price in their single-value view types;
 * menuActionType passes through as is, null included.
 */
package com.galrelor.brandedapp.feature.staff.presentation.mapping

import com.galrelor.brandedapp.feature.book.view.DurationView
import com.galrelor.brandedapp.feature.book.view.PriceView
import com.galrelor.brandedapp.feature.staff.entity.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.presentation.StaffPricingOptionView

fun StaffPricingOptionEntity.toPresentation(): StaffPricingOptionView {
    return StaffPricingOptionView(
        pricingOptionId = id,
        itemName = name,
        duration = DurationView.SingleDurationView(duration),
        price = PriceView.SinglePricingView(price),
        menuActionType = menuActionType
    )
}
