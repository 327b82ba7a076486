/*
 * Carries a periodic job's repeat interval and flex window, four and two hours by default.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import java.util.concurrent.TimeUnit

data class PeriodicWorkParam(
    val interval: Long = 4,
    val intervalUnit : TimeUnit = defaultIntervalUnit,
    val flexInterval: Long = 2,
    val flexIntervalUnit : TimeUnit = defaultFlexIntervalUnit
) {
    companion object{
        private val defaultIntervalUnit: TimeUnit = TimeUnit.HOURS
        /**
         * Reuses the interval unit, so both defaults are hours.
         */
        private val defaultFlexIntervalUnit: TimeUnit = defaultIntervalUnit
    }
}
