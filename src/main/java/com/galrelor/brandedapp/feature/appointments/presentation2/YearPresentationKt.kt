package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.feature.appointments.presentation.YearLabel
import org.threeten.bp.OffsetDateTime

fun OffsetDateTime.toPresentationYear(): YearLabel {
    // YearLabel receives the year, and the same year as text.
    return YearLabel(year, year.toString())
}
