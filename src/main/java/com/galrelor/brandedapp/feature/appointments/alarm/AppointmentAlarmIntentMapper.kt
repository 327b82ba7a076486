/*
 * Maps each appointment alarm to a ServiceIntentProxy aimed at
 * AppointmentAlarmNotificationService, which carries the alarm's composite id URI and the
 * appointment's domainId under EXTRA_APPOINTMENT_ID.
 */
package com.galrelor.brandedapp.feature.appointments.alarm

import androidx.core.os.bundleOf
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity.AppointmentAlarmEntity.AppointmentConfirmAlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity.AppointmentAlarmEntity.AppointmentReminderAlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.compositeId
import com.galrelor.brandedapp.feature.alarms.pending.ServiceIntentFactory
import com.galrelor.brandedapp.feature.alarms.pending.ServiceIntentProxy
import com.galrelor.brandedapp.feature.appointments.AppointmentAlarmNotificationService

class AppointmentAlarmIntentMapper : ServiceIntentFactory<AlarmEntity> {
    override fun createProxy(alarmEntity: AlarmEntity): ServiceIntentProxy<AlarmEntity> {
        // The two branches differ only in the action string. There is no else branch, so any new
        // AlarmEntity subtype must get its own branch here before this compiles.
        return when (alarmEntity) {
            is AppointmentConfirmAlarmEntity -> ServiceIntentProxy(
                AppointmentAlarmNotificationService::class.java,
                "ACTION_DISPLAY_CONFIRMATION_NOTIFICATION",
                alarmEntity.compositeId().uri,
                bundleOf("EXTRA_APPOINTMENT_ID" to alarmEntity.domainId)
            )
            is AppointmentReminderAlarmEntity -> ServiceIntentProxy(
                AppointmentAlarmNotificationService::class.java,
                "ACTION_DISPLAY_REMINDER_NOTIFICATION",
                alarmEntity.compositeId().uri,
                bundleOf("EXTRA_APPOINTMENT_ID" to alarmEntity.domainId)
            )
        }
    }
}
