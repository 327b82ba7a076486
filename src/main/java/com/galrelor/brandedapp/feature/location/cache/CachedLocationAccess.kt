/*
 * Links a location id to a last-accessed value as a cache entry.
 */
package com.galrelor.brandedapp.feature.location.cache

import com.galrelor.brandedapp.core.cache.TimestampedEntity

data class CachedLocationAccess(
    val locationId: Long,
    val lastAccessed: Long
) : TimestampedEntity() {
    companion object
}
