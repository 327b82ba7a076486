package com.galrelor.brandedapp.feature.alarms.sync

import com.galrelor.brandedapp.feature.alarms.pending.PendingIntentProxy

/**
 * Abstraction for scheduling and cancelling alarms
 */
interface AlarmScheduler {
    /**
     * Implementations may throw: NoOpAlarmScheduler fails on every call.
     */
    fun schedule(pendingIntentProxy: PendingIntentProxy)
    fun cancel(pendingIntentProxy: PendingIntentProxy)
}
