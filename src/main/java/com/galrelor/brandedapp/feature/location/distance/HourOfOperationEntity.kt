/*
 * Gives one weekday's opening and closing times, either of which may be absent.
 */
package com.galrelor.brandedapp.feature.location.distance

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalTime

data class HourOfOperationEntity(
    val dayOfWeek: DayOfWeek,
    val openTime: LocalTime?,
    val closeTime: LocalTime?
)
