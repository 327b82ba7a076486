/*
 * Models alarms as a sealed hierarchy in which each concrete entity fixes its type and subtype
 * through the superclass constructor, so callers supply only the domain id, trigger instant and
 * shown state. AppointmentAlarmEntity pins the type to DOMAIN_TYPE_APPOINTMENT, and its two data
 * classes pin the subtype to either reminder or confirm.
 */
package com.galrelor.brandedapp.feature.alarms.model

/**
 * Defines a system-level use for alarm-scheduling, such as [android.app.AlarmManager] for a phone app.
 */
sealed class AlarmEntity(
        open val domainId: Long,
        open val alarmType: Long,
        open val alarmSubtype: Long,
        open val instantMs: Long,
        open val state: AlarmState
) {
    sealed class AppointmentAlarmEntity(
            domainId: Long,
            alarmSubtype: Long,
            instantMs: Long,
            state: AlarmState
    ) : AlarmEntity(domainId, DOMAIN_TYPE_APPOINTMENT, alarmSubtype, instantMs, state) {
        companion object {
            const val DOMAIN_TYPE_APPOINTMENT = 1L
            /**
             * The reminder and confirm subtype values differ, so a reminder and a confirm alarm
             * for the same appointment get different composite ids and URIs.
             */
            const val DOMAIN_SUB_TYPE_APPOINTMENT_REMINDER = 2L
            const val DOMAIN_SUB_TYPE_APPOINTMENT_CONFIRM = 1L
        }

        /**
         * Represents a [DOMAIN_SUB_TYPE_APPOINTMENT_REMINDER]-type [AlarmEntity].
         */
        data class AppointmentReminderAlarmEntity(
                override val domainId: Long,
                override val instantMs: Long,
                override val state: AlarmState
        ) : AppointmentAlarmEntity(domainId, DOMAIN_SUB_TYPE_APPOINTMENT_REMINDER, instantMs, state) {
            companion object
        }

        /**
         * Represents an [DOMAIN_SUB_TYPE_APPOINTMENT_CONFIRM]-type [AlarmEntity].
         */
        data class AppointmentConfirmAlarmEntity(
                override val domainId: Long,
                override val instantMs: Long,
                override val state: AlarmState
        ) : AppointmentAlarmEntity(domainId, DOMAIN_SUB_TYPE_APPOINTMENT_CONFIRM, instantMs, state) {
            companion object
        }
    }
}
