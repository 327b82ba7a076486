/*
 * Tests whether a date-time falls on today or tomorrow. It compares the date in the value's own
 * offset with the system zone's current date.
 */
package com.galrelor.brandedapp.dates

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

val OffsetDateTime.isToday: Boolean
    get() = LocalDate.now() == toLocalDate()

val OffsetDateTime.isTomorrow: Boolean
    get() = LocalDate.now().plusDays(1) == toLocalDate()
