/*
 * Plain data implementation of PricingOptionView that holds every field as given.
 */
package com.galrelor.brandedapp.feature.book.view

data class BookPricingOptionView(
    override val pricingOptionId: Long,
    override val itemName: String,
    override val duration: DurationView,
    override val price: PriceView,
    override val menuActionType: String?
) : PricingOptionView
