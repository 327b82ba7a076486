/*
 * Services to show plus a flag for whether more exist; the defaults build an empty result.
 */
package com.galrelor.brandedapp.feature.book.summary

import com.galrelor.brandedapp.feature.book.entity.PricingOptionEntity

data class TopServices(
    val services: List<PricingOptionEntity> = emptyList(),
    val moreServicesAvailable: Boolean = false
)
