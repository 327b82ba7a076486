/*
 * Common read-only fields that a pricing option exposes for display.
 */
package com.galrelor.brandedapp.feature.book.view

interface PricingOptionView {

    val pricingOptionId: Long

    val itemName: String

    val duration: DurationView

    val price: PriceView

    val menuActionType: String?
}
