/*
 * Turns off appointment syncing and its alarms once either unique sync job is known to
 * WorkManager. It cancels the periodic job, then the one-time job, prunes finished work and
 * applies an empty alarm diff, awaiting each step in order. Cancel and prune errors go to
 * catchAndHandle with a log message; the status lookup and alarm clearing are not wrapped, so
 * their errors reach the caller.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import androidx.work.WorkManager
import androidx.work.await
import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.alarms.diffparams.GetAlarmDiffParam
import com.galrelor.brandedapp.util.coroutines.catchAndHandle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DisableAppointmentAlarms(
    private val workManager: WorkManager,
    private val applyAlarmDiffResult: ApplyAlarmDiffResult,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableFunction<Unit, Unit> {

    override suspend fun invoke(param: Unit?) {
        // With no WorkInfo under either name, nothing is cancelled, pruned or cleared.
        if (!isWorkScheduled()) return
        cancelPeriodicWork()
        cancelSyncWork()
        // Pruning after both cancels lets WorkManager drop the now-cancelled entries, so a later
        // call can return early here.
        pruneAllWork()
        clearAlarms()
    }

    private suspend fun cancelPeriodicWork() {
        try {
            workManager.cancelUniqueWork("AppointmentsSyncPeriodic").result.await()
        } catch (e: Throwable) {
            e.catchAndHandle {
                Timber.e(
                    e,
                    "There was an error cancelling Periodic WorkManager job"
                )
            }
        }
    }

    private suspend fun cancelSyncWork() {
        try {
            workManager.cancelUniqueWork("AppointmentsSyncOneTime").result.await()
        } catch (e: Throwable) {
            e.catchAndHandle {
                Timber.e(
                    e,
                    "There was an error cancelling One-Time WorkManager job"
                )
            }
        }
    }

    private suspend fun clearAlarms() {
        withContext(ioDispatcher) {
            // Runs on the IO dispatcher; the empty list is what clears the alarms.
            applyAlarmDiffResult(GetAlarmDiffParam(1L, emptyList()))
        }
    }

    private suspend fun isWorkScheduled(): Boolean {
        val periodicWork = workManager.getWorkInfosForUniqueWork("AppointmentsSyncPeriodic").await()
        val oneTimeWork = workManager.getWorkInfosForUniqueWork("AppointmentsSyncOneTime").await()
        // WorkInfos in any state count, including cancelled or finished ones not yet pruned.
        return periodicWork.isNotEmpty() || oneTimeWork.isNotEmpty()
    }

    private suspend fun pruneAllWork() {
        try {
            workManager.pruneWork().result.await()
        } catch (e: Throwable) {
            e.catchAndHandle {
                Timber.e(
                    e,
                    "There was an error pruning WorkManager jobs"
                )
            }
        }
    }
}
