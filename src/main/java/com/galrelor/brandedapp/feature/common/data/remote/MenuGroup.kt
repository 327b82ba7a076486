package com.galrelor.brandedapp.feature.common.data.remote

import com.squareup.moshi.JsonClass

/**
 * The JSON keys are the capitalized property names (see MenuGroupJsonAdapter); absent
 * MenuGroupItems decode as an empty list.
 */
@JsonClass(generateAdapter = true)
data class MenuGroup(
    val id: Int,
    val name: String,
    val title: String?,
    val position: Long,
    val description: String?,
    val iconType: String?,
    val sectionId: String,
    val menuGroupItems: List<MenuGroupItem> = emptyList()
)
