package com.galrelor.brandedapp.feature.common.data.remote

import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so absent keys decode as 0 or null.
 */
@JsonClass(generateAdapter = true)
data class MenuGroupItem(
    val ServiceId: Int = 0,
    val MenuActionType: String? = null,
    val Id: Int = 0,
    val Name: String? = null,
    val Position: Long = 0
)
