/*
 * One pricing option with its duration range, price range, parent category, online bookability,
 * display position and optional menu action type; it has an empty companion object.
 */
package com.galrelor.brandedapp.feature.book.entity

import com.galrelor.brandedapp.core.domain.PriceEntity
import org.threeten.bp.Duration

data class PricingOptionEntity(
    val id: Long,
    val name: String,
    val description: String,
    val duration: Duration,
    val minimumDuration: Duration,
    val maximumDuration: Duration,
    val price: PriceEntity,
    val minimumPrice: PriceEntity,
    val maximumPrice: PriceEntity,
    val parentCategory: CategoryOptionEntity,
    val bookableOnline: Boolean,
    val position: Long,
    val menuActionType: String?
) {
    companion object
}
