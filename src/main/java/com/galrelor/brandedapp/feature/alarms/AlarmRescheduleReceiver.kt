/*
 * Listens for broadcasts and, on a clock change or a completed boot, runs the appointment alarm
 * sync interactor with shouldSync false. Any other action is only logged.
 */
package com.galrelor.brandedapp.feature.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSync
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSyncParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class AlarmRescheduleReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved from Koin on first use under a lock, so broadcasts with other actions never trigger
     * the lookup.
     */
    private val alarmService: StartAppointmentsAlarmSync by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    override fun onReceive(context: Context, intent: Intent) {
        Timber.tag("AppointmentAlarms").d("onReceive() called with: context = [%s], intent = [%s]", context, intent)
        // Reschedule alarms after the clock is set or the device boots
        if (intent.action == Intent.ACTION_TIME_CHANGED || intent.action == Intent.ACTION_BOOT_COMPLETED) {
            alarmService(StartAppointmentsAlarmSyncParam(shouldSync = false))
        }
    }
}
