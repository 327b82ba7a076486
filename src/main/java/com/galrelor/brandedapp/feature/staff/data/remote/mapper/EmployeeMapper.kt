/*
 * Converts a nullable remote Employee into a StaffEntity. It returns null when the employee, its
 * id or its location id is absent, and fills every other missing field with a fixed default.
 */
package com.galrelor.brandedapp.feature.staff.data.remote.mapper

import com.galrelor.brandedapp.core.data.remote.convert.toDomain
import com.galrelor.brandedapp.core.domain.Gender2
import com.galrelor.brandedapp.feature.staff.data.remote.Employee
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import com.galrelor.brandedapp.feature.staff.entity.StaffType

object EmployeeMapper {
    fun toStaffMember(employee: Employee?): StaffEntity? {
        if (employee == null) {
            return null
        }

        val id = employee.id?.toLong() ?: return null
        val parentLocationId = employee.locationId?.toLong() ?: return null
        val firstName = employee.firstName.orEmpty()
        val lastName = employee.lastName.orEmpty()
        // Only a type of exactly 1 becomes SCHEDULED; null, 0, 2 or any other value falls through
        // to FREELANCER.
        val type = if (employee.type == 1) StaffType.SCHEDULED else StaffType.FREELANCER
        val photoUrl = employee.photo.orEmpty()
        val profileDescription = employee.profileDescription.orEmpty()
        // A missing rank becomes Int.MAX_VALUE, so such staff come after every ranked member when
        // sorted by ascending rank.
        val rank = employee.rank ?: Int.MAX_VALUE
        val gender = employee.gender?.toDomain() ?: Gender2.OTHER

        return StaffEntity(
            id = id,
            parentLocationId = parentLocationId,
            firstName = firstName,
            lastName = lastName,
            staffType = type,
            photoUrl = photoUrl,
            profileDescription = profileDescription,
            rank = rank,
            gender = gender,
        )
    }
}
