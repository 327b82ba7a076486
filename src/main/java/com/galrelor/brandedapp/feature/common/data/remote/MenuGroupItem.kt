/*
 * Decoded menu item where every field has a default, so absent JSON keys become zero or null.
 */
package com.galrelor.brandedapp.feature.common.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuGroupItem(
    val serviceId: Int = 0,
    val menuActionType: String? = null,
    val id: Int = 0,
    val name: String? = null,
    val position: Long = 0
)
