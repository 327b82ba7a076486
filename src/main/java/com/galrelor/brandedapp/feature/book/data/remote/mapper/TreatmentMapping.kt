/*
 * Converts a remote Treatment into a PricingOptionEntity, failing fast when the duration, price or
 * currency is missing and using defaults for other absent fields. The base price and duration are
 * widened into ranges that also cover the per-employee values, and the category falls back to a
 * placeholder with id -1 when absent.
 */
package com.galrelor.brandedapp.feature.book.data.remote.mapper

import com.galrelor.brandedapp.core.data.remote.Price
import com.galrelor.brandedapp.core.domain.doubleToPriceEntity
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity
import com.galrelor.brandedapp.feature.book.entity.PricingOptionEntity

import org.threeten.bp.Duration

import kotlin.math.max
import kotlin.math.min

/**
 * Throws IllegalStateException when the duration, price, currency code or amount is missing;
 * position and menuActionType are passed through unchanged.
 */
internal fun Treatment.toDomain(
    locationId: Long,
    position: Long,
    menuActionType: String?
): PricingOptionEntity {
    val pricingOptionCategoryInvalidId: Long = -1
    // A missing treatment id maps to -1 instead of failing.
    val treatmentId: Long = this.treatmentId?.toLong() ?: -1
    val name: String = this.name ?: ""
    val description: String = this.description ?: ""
    val totalDuration: Duration = Duration.ofMinutes(
        this.treatmentDuration?.toLong() ?: throw IllegalStateException(
            "No suitable TotalDuration found"
        )
    )

    val price: Price = this.price ?: throw IllegalStateException(
        "No suitable CurrencyCode found"
    )
    val currencyCode: String = price.currencyCode ?: throw IllegalStateException(
        "No suitable CurrencyCode found"
    )
    val priceAmount: Double = price.amount ?: throw IllegalStateException("No suitable Price found")
    // The same currency code is applied to the base price and both ends of the range, so they
    // always share one currency.
    val treatmentPrice = doubleToPriceEntity(priceAmount, currencyCode)

    // The price range is widened to cover the prices of the individual employees
    val requestedPriceListForEmployees =
        employeeTreatments?.mapNotNull { it.requestedPrice }
    // Example: a base of 50 with employee prices 40 and 70 gives a range of 40 to 70; with no
    // employee list or no requested prices, both ends stay at 50, and the base always lies inside
    // the range.
    val minimumPriceForEmployees = min(
        priceAmount,
        requestedPriceListForEmployees?.minOrNull() ?: priceAmount
    )
    val maximumPriceForEmployees = max(
        priceAmount,
        requestedPriceListForEmployees?.maxOrNull() ?: priceAmount
    )
    val minimumTreatmentPriceForEmployees = doubleToPriceEntity(minimumPriceForEmployees, currencyCode)
    val maximumTreatmentPriceForEmployees = doubleToPriceEntity(maximumPriceForEmployees, currencyCode)

    val durationLong = totalDuration.toMinutes()
    val requestedDurationListForEmployees =
        employeeTreatments?.mapNotNull { it.totalDuration }
    // Minutes are widened the same way: a base of 60 with employee durations 45 and null gives 45
    // to 60, because nulls are dropped before the minimum and maximum are taken.
    val minimumDurationForEmployees = min(
        durationLong,
        requestedDurationListForEmployees?.minOrNull()?.toLong() ?: durationLong
    )
    val maximumDurationForEmployees = max(
        durationLong,
        requestedDurationListForEmployees?.maxOrNull()?.toLong() ?: durationLong
    )
    val minimumTotalDurationForEmployees = Duration.ofMinutes(minimumDurationForEmployees)
    val maximumTotalDurationForEmployees = Duration.ofMinutes(maximumDurationForEmployees)

    // The placeholder category has id -1, an empty name and position 0.
    val category: CategoryOptionEntity =
        this.category?.toPricingOptionCategory(locationId) ?: CategoryOptionEntity(
            id = pricingOptionCategoryInvalidId,
            locationId = locationId,
            name = "",
            position = 0
        )

    val subCategory: CategoryOptionEntity =
        this.subCategory?.toPricingOptionCategory(locationId) ?: CategoryOptionEntity(
            id = pricingOptionCategoryInvalidId,
            locationId = locationId,
            name = "",
            position = 1
        )

    // An unknown online-booking flag is treated as not bookable.
    val allowCustomersToBookOnline = this.allowCustomersToBookOnline ?: false
    return PricingOptionEntity(
        id = treatmentId,
        name = name,
        description = description,
        duration = totalDuration,
        minimumDuration = minimumTotalDurationForEmployees,
        maximumDuration = maximumTotalDurationForEmployees,
        price = treatmentPrice,
        minimumPrice = minimumTreatmentPriceForEmployees,
        maximumPrice = maximumTreatmentPriceForEmployees,
        parentCategory = category,
        bookableOnline = allowCustomersToBookOnline,
        position = position,
        menuActionType = menuActionType,
    )
}
