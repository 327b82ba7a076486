/*
 * Holds two mutable flags, series and giftCard, for one buy option.
 */
package com.galrelor.brandedapp.feature.more.params

data class BuyOptionPathSegmentsParam(
    var series: Boolean,
    var giftCard: Boolean
)
