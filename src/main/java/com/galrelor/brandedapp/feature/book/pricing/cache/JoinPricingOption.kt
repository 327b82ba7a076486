package com.galrelor.brandedapp.feature.book.pricing.cache

import com.galrelor.brandedapp.core.cache.Identifiable

data class JoinPricingOption(
    val pricingOption: CachedPricingOption,

    val parentCategory: CachedPricingOptionCategory
) : Identifiable {

    /**
     * Age follows the pricing option alone, so the joined category never changes it.
     */
    override fun getTimestamp(): Long = pricingOption.getTimestamp()
}
