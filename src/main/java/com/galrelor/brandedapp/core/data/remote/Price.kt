package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

/**
 * The JSON keys (Amount, CurrencyCode) are kept in PriceJsonAdapter; either may be absent and stay null.
 */
@JsonClass(generateAdapter = true)
data class Price(
    val amount: Double?,
    val currencyCode: String?
)
