/*
 * Alarm configuration whose offsets default to 48 hours for confirmation and 2 hours for reminder,
 * unless a caller passes its own.
 */
package com.galrelor.brandedapp.feature.appointments.repository

import java.util.concurrent.TimeUnit

class DefaultAlarmConfig(
    override val alarmOffsets: AppointmentAlarmOffsets = AppointmentAlarmOffsets(
        confirmationOffsetSeconds = DEFAULT_CONFIRMATION_SECONDS,
        reminderOffsetSeconds = DEFAULT_REMINDER_SECONDS
    )
) : AlarmConfig {
    companion object {
        /**
         * TimeUnit conversion gives 172800 and 7200 seconds.
         */
        private val DEFAULT_CONFIRMATION_SECONDS = TimeUnit.HOURS.toSeconds(48)
        private val DEFAULT_REMINDER_SECONDS = TimeUnit.HOURS.toSeconds(2)
    }
}
