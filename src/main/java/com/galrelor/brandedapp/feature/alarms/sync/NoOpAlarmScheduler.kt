package com.galrelor.brandedapp.feature.alarms.sync

import com.galrelor.brandedapp.feature.alarms.pending.PendingIntentProxy

/**
 * An implementation of [AlarmScheduler] which throws [IllegalStateException]s
 * when schedule and cancel are called
 */
object NoOpAlarmScheduler : AlarmScheduler {
    /**
     * Declared as Nothing because error() always throws IllegalStateException, so no code after a
     * call here runs.
     */
    override fun schedule(pendingIntentProxy: PendingIntentProxy): Nothing {
         error("Android AlarmManager was not available")
    }

    override fun cancel(pendingIntentProxy: PendingIntentProxy): Nothing {
         error("Android AlarmManager was not available")
    }
}
