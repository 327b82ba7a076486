package com.galrelor.brandedapp.feature.appointments.reminders.work

import androidx.work.WorkManager

/**
 * Pairs the WorkManager with the shared alarm handler for the appointment alarm work.
 */
class AppointmentAlarmsWorkScheduler(
    val workManager: WorkManager,
    val alarmsHandler: AppointmentAlarmsHandler
)
