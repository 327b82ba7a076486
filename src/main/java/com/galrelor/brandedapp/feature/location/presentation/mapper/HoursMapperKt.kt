package com.galrelor.brandedapp.feature.location.presentation.mapper

import android.content.Context
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.location.distance.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.view.DayHours
import f.c.a.v.c_2
import f.c.a.v.j
import f.c.a.v.o
import java.util.Locale

fun List<HourOfOperationEntity>.toPresentation(context: Context): List<DayHours> {
    // The formatter is built once and reused for every day in the list.
    val timeFormat = c_2.h(j.SHORT)
    return map { hour ->
        val dayText = hour.dayOfWeek.h(o.FULL, Locale.getDefault())
        // The closed text is used only when openTime is null; closeTime is not checked here.
        val time =
            hour.openTime?.let {
                "${it.z(timeFormat)} - ${hour.closeTime?.z(timeFormat)}"
            } ?: context.getString(R.string.hours_of_operation_closed)
        DayHours(
            day = dayText,
            time = time
        )
    }
}
