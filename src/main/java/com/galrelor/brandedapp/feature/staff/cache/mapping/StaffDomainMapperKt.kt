/*
 * Rebuilds a staff entity from its cache row, reversing StaffEntity.toCache.
 */
package com.galrelor.brandedapp.feature.staff.cache.mapping

import com.galrelor.brandedapp.core.domain.genderFromId
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import com.galrelor.brandedapp.feature.staff.entity.StaffType

/**
 * The type is not looked up by StaffType.value. A round trip keeps the type only while
 * SCHEDULED.value is 1 and FREELANCER.value is not.
 */
internal fun CachedStaff.toDomain(): StaffEntity =
    StaffEntity(
        this.id,
        this.locationId,
        this.firstName,
        this.lastName,
        // Type id 1 marks scheduled staff, anything else is a freelancer
        if (this.typeId == 1L) StaffType.SCHEDULED else StaffType.FREELANCER,
        this.photoUrl,
        this.profileDescription,
        this.rank,
        genderFromId(this.genderId)
    )
