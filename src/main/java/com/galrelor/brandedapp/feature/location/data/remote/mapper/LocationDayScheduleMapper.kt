package com.galrelor.brandedapp.feature.location.data.remote.mapper

import com.galrelor.brandedapp.feature.location.data.remote.LocationDaySchedule
import com.galrelor.brandedapp.feature.location.distance.HourOfOperationEntity
import f.c.a.c_2
import f.c.a.e_2
import f.c.a.h_2
import f.c.a.l
import f.c.a.r

/**
 * Maps the [LocationDaySchedule] to a [HourOfOperationEntity]
 */
fun LocationDaySchedule.domain(): HourOfOperationEntity {
    // For "/Date(1500000000000+0100)/" the groups are "1500000000000" and "+0100". find is
    // unanchored.
    val dateRegex = """/Date\((.*)([+\-]\d{4})\)/""".toRegex()
    fun parseDateStr(date: String?, fieldName: String): h_2? {
        return date?.let {
            val matchGroups =
                dateRegex.find(it)?.groupValues ?: throw IllegalArgumentException("$fieldName malformed")
            // A non-numeric first group throws NumberFormatException.
            val millis = matchGroups[1].toLong()
            val zone = r.G(matchGroups[2])
            l.B(e_2.G(millis), zone)
        }?.let { h_2.A(it) }
    }

    var start = parseDateStr(startTime, "startTime")
    var end = parseDateStr(endTime, "endTime")
    // Start and end are kept only as a pair: if either is null, both become null.
    if (end == null) {
        start = null
    }

    if (start == null) {
        end = null
    }

    // A null weekday throws, and so does a name valueOf can't match.
    val dayOfWeek: c_2 =
        c_2.valueOf(dayOfWeek?.uppercase() ?: throw IllegalArgumentException("weekday " +
                "malformed"))


    return HourOfOperationEntity(dayOfWeek, start, end)
}
