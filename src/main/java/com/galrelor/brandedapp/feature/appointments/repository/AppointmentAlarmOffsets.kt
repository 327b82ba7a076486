package com.galrelor.brandedapp.feature.appointments.repository

/**
 * Configuration for the alarms offsets associated with appointments.
 */
data class AppointmentAlarmOffsets(
    val confirmationOffsetSeconds: Long,
    val reminderOffsetSeconds: Long
)
