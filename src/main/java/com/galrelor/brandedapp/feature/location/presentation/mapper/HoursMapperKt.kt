/*
 * Maps hours-of-operation entries to DayHours rows in the same order, with the weekday's full name
 * in the default locale and the hours as short localized open and close times joined by a dash.
 */
package com.galrelor.brandedapp.feature.location.presentation.mapper

import android.content.Context
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.location.distance.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.view.DayHours
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle
import java.util.Locale

fun List<HourOfOperationEntity>.toPresentation(context: Context): List<DayHours> {
    val timeFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    return map { hour ->
        val dayText = hour.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        // With no opening time, the day shows the closed string from resources.
        val time =
            hour.openTime?.let {
                "${it.format(timeFormat)} - ${hour.closeTime?.format(timeFormat)}"
            } ?: context.getString(R.string.hours_of_operation_closed)
        DayHours(
            day = dayText,
            hour = time
        )
    }
}
