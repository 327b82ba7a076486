/*
 * Carries the sync flag, optional periodic settings and WorkManager tags for
 * StartAppointmentsAlarmSync.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

data class StartAppointmentsAlarmSyncParam(
    val shouldSync: Boolean,
    val periodicWorkParam: PeriodicWorkParam? = null,
    val tags: Set<String> = emptySet()
)
