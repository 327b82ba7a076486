package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

/**
 * One day of a location's schedule. Property names are the JSON keys; dates and times stay raw
 * strings and every field may be null.
 */
@JsonClass(generateAdapter = true)
data class LocationDaySchedule(
    val EndDateTime: String?,
    val EndTime: String?,
    val ScheduleDate: String?,
    val StartDateTime: String?,
    val StartTime: String?,
    val Weekday: String?,
    val WeekdayId: Int?,
    val StaticWeekdayId: Int?,
    val ClosedReason: String?,
)
