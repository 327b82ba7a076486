/*
 * Pricing option as shown for one staff member; as a data class it counts as equal to another only
 * when all five fields match, and duration and price use their single-value variants.
 */
package com.galrelor.brandedapp.feature.staff.presentation

import com.galrelor.brandedapp.common.ui.list.item.AppointmentItem
import com.galrelor.brandedapp.feature.book.view.PricingOptionView
import com.galrelor.brandedapp.feature.book.view.DurationView
import com.galrelor.brandedapp.feature.book.view.PriceView

data class StaffPricingOptionView(
    override val pricingOptionId: Long,
    override val itemName: String,
    override val duration: DurationView.SingleDurationView,
    override val price: PriceView.SinglePricingView,
    override val menuActionType: String?
) : AppointmentItem, PricingOptionView
