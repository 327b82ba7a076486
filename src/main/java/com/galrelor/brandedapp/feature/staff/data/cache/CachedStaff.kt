/*
 * Cached row for one staff member at a location, with the timestamp inherited from
 * TimestampedEntity.
 */
package com.galrelor.brandedapp.feature.staff.data.cache

import com.galrelor.brandedapp.core.cache.TimestampedEntity

/**
 * The generated equals and hashCode cover only these constructor fields, not inherited timestamp
 * state.
 */
data class CachedStaff(
    val id: Long,
    val locationId: Long,
    val firstName: String,
    val lastName: String,
    val typeId: Long,
    val photoUrl: String,
    val profileDescription: String,
    val rank: Int,
    val genderId: Long,
) : TimestampedEntity() {
    companion object
}
