/*
 * Implements AlarmScheduler on top of AlarmManager: each call resolves the proxy's PendingIntent
 * against the stored application context, then either cancels it or sets it to fire at the
 * entity's instantMs. When resolution yields null, as with a no-create proxy whose intent is not
 * registered, the call does nothing.
 */
package com.galrelor.brandedapp.feature.alarms.pending.manager

import android.app.AlarmManager
import android.content.Context
import androidx.core.app.AlarmManagerCompat
import com.galrelor.brandedapp.feature.alarms.pending.PendingIntentProxy
import com.galrelor.brandedapp.feature.alarms.sync.AlarmScheduler
import timber.log.Timber

class AlarmManagerScheduler(
        applicationContext: Context,
        private val alarmManager: AlarmManager
) : AlarmScheduler {
    private val context = applicationContext

    /**
     * Cancels the [PendingIntent] associated with the [AlarmEntity] coupled to the given [pendingIntentProxy].
     *
     * @param pendingIntentProxy the [PendingIntentProxy] to cancel
     */
    override fun cancel(pendingIntentProxy: PendingIntentProxy) {
        pendingIntentProxy.resolvePendingIntent(context)?.let { pendingIntent ->
            Timber.tag("AppointmentAlarm").d("Cancelling alarm for %s", pendingIntentProxy.alarmEntity)
            alarmManager.cancel(pendingIntent)
        }
    }

    /**
     * Schedules the given [PendingIntent], if available, with the associated [AlarmEntity]'s [AlarmEntity.instantMs]
     * time parameter.
     *
     * @param pendingIntentProxy to schedule
     */
    override fun schedule(pendingIntentProxy: PendingIntentProxy) {
        pendingIntentProxy.resolvePendingIntent(context)?.let { pendingIntent ->
            val delayMs = pendingIntentProxy.alarmEntity.instantMs.minus(System.currentTimeMillis())
            Timber.tag("AppointmentAlarm").d(
                    "Scheduling an alarm at %s (%s seconds from now)",
                    pendingIntentProxy.alarmEntity.instantMs,
                    delayMs / 1_000
            )
            // RTC_WAKEUP reads instantMs as wall-clock epoch milliseconds and wakes the device;
            // the compat call allows the alarm to fire while idle where the platform supports it.
            AlarmManagerCompat.setAndAllowWhileIdle(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    pendingIntentProxy.alarmEntity.instantMs,
                    pendingIntent
            )
        }
    }
}
