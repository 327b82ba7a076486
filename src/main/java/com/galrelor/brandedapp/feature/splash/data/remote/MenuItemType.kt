/*
 * One location's menu flags as read from JSON; property names match the keys and every value may
 * be null.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuItemType(
    val LocationId: Int?,
    val Services: Boolean?,
    val Products: Boolean?,
    val Series: Boolean?,
    val GiftCertificates: Boolean?,
    val Memberships: Boolean?,
    val Packages: Boolean?
)
