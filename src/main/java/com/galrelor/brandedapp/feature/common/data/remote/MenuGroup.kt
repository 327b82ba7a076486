package com.galrelor.brandedapp.feature.common.data.remote

import com.squareup.moshi.JsonClass

/**
 * Property names match the capitalized JSON keys; absent MenuGroupItems decode as an empty list.
 */
@JsonClass(generateAdapter = true)
data class MenuGroup(
    val Id: Int,
    val Name: String,
    val Title: String?,
    val Position: Long,
    val Description: String?,
    val IconType: String?,
    val SectionId: String,
    val MenuGroupItems: List<MenuGroupItem> = emptyList()
)
