package com.galrelor.brandedapp.feature.location.data.remote.mapper

import com.galrelor.brandedapp.feature.location.data.remote.LocationSchedule
import com.galrelor.brandedapp.feature.location.distance.HourOfOperationEntity

/**
 * Maps the [LocationSchedule] to a List of [HourOfOperationEntity]
 */
fun LocationSchedule.domain(): List<HourOfOperationEntity> {
    // Null schedules give an empty list; one malformed day throws and fails the whole list.
    return schedules?.map { it.domain() } ?: listOf()
}
