/*
 * Turns one remote day schedule into an HourOfOperationEntity with the weekday and the local
 * opening and closing times, keeping both times or neither.
 */
package com.galrelor.brandedapp.feature.location.data.remote.mapper

import com.galrelor.brandedapp.feature.location.data.remote.LocationDaySchedule
import com.galrelor.brandedapp.feature.location.distance.HourOfOperationEntity
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * Maps the [LocationDaySchedule] to a [HourOfOperationEntity]
 */
fun LocationDaySchedule.domain(): HourOfOperationEntity {
    // Matches text such as /Date(0+0100)/: group 1 holds epoch milliseconds and group 2 the
    // trailing offset, so that example becomes LocalTime 01:00 at +01:00.
    val dateRegex = """/Date\((.*)([+\-]\d{4})\)/""".toRegex()
    // Null gives null; a string that does not match throws.
    fun parseDateStr(date: String?, fieldName: String): LocalTime? {
        return date?.let {
            val matchGroups =
                dateRegex.find(it)?.groupValues ?: throw IllegalArgumentException("$fieldName malformed")
            val millis = matchGroups[1].toLong()
            val zone = ZoneOffset.of(matchGroups[2])
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), zone)
        }?.let { LocalTime.from(it) }
    }

    var start = parseDateStr(StartTime, "startTime")
    var end = parseDateStr(EndTime, "endTime")
    if (end == null) {
        start = null
    }

    if (start == null) {
        end = null
    }

    // Monday becomes MONDAY; a null or unknown weekday throws.
    val dayOfWeek: DayOfWeek =
        DayOfWeek.valueOf(Weekday?.uppercase() ?: throw IllegalArgumentException("weekday " +
                "malformed"))


    return HourOfOperationEntity(dayOfWeek, start, end)
}
