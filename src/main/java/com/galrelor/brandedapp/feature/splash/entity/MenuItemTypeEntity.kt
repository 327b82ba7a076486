/*
 * Menu section flags for one location, all non-null, keyed by a Long location id.
 */
package com.galrelor.brandedapp.feature.splash.entity

data class MenuItemTypeEntity(
    val locationId: Long,
    val services: Boolean,
    val products: Boolean,
    val series: Boolean,
    val giftCertificates: Boolean,
    val contracts: Boolean,
    val packages: Boolean
)
