package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.feature.appointments.presentation.YearLabel
import f.c.a.k

fun k.toPresentationYear(): YearLabel {
    // YearLabel receives T() unchanged and D() as text.
    return YearLabel(T(), D().toString())
}
