/*
 * Holds one cached menu group, with a non-null icon type and the path segments kept as text,
 * scoped by the location account that owns it.
 */
package com.galrelor.brandedapp.menu.cache.entity

import com.galrelor.brandedapp.core.cache.TimestampedEntity

class MenuGroupCacheEntity(
    val id: Int,
    val name: String,
    val title: String?,
    val position: Long,
    val description: String?,
    val iconType: String,
    val sectionId: String,
    val pathSegments: String,
    val locationAccount: String
) : TimestampedEntity() {
    companion object
}
