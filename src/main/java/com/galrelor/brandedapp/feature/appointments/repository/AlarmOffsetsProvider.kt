/*
 * Single-property contract through which callers obtain the appointment alarm offsets.
 */
package com.galrelor.brandedapp.feature.appointments.repository

interface AlarmOffsetsProvider {
    val alarmOffsets: AppointmentAlarmOffsets
}
