/*
 * Immutable data for one staff member; StaffDataSource turns it into a CachedStaff row through
 * toCache before upserting.
 */
package com.galrelor.brandedapp.feature.staff.entity

import com.galrelor.brandedapp.core.domain.Gender

data class StaffEntity(
    val id: Long,
    val parentLocationId: Long,
    val firstName: String,
    val lastName: String,
    val staffType: StaffType,
    val photoUrl: String,
    val profileDescription: String,
    val rank: Int,
    val gender: Gender
) {

    companion object
}
