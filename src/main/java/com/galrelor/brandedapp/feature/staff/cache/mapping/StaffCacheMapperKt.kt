package com.galrelor.brandedapp.feature.staff.cache.mapping

import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity

internal fun StaffEntity.toCache(): CachedStaff =
    CachedStaff(
        this.id,
        this.parentLocationId,
        this.firstName,
        this.lastName,
        this.staffType.value,
        this.photoUrl,
        this.profileDescription,
        this.rank,
        this.gender.id
    )
