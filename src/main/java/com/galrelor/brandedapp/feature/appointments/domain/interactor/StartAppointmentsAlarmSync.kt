/*
 * Enqueues WorkManager jobs that sync and schedule appointment alarms, or enqueues a periodic job.
 * invoke logs the call and rejects a null parameter, then does nothing unless the constructor flag
 * shouldSync is true. A parameter with periodic settings replaces the unique periodic work.
 * Otherwise it replaces the unique one-time chain, which is either a sync worker followed by a
 * schedule worker or a lone schedule worker starting from now. Every request keeps its results for
 * three days.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.appointments.AppointmentAlarmPeriodicWorker
import com.galrelor.brandedapp.feature.appointments.AppointmentAlarmScheduleWorker
import com.galrelor.brandedapp.feature.appointments.AppointmentAlarmSyncWorker
import java.util.concurrent.TimeUnit
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

class StartAppointmentsAlarmSync(
    private val workManager: WorkManager,
    private val shouldSync: Boolean
) : Invocable<StartAppointmentsAlarmSyncParam, Unit> {

    override operator fun invoke(param: StartAppointmentsAlarmSyncParam?) {
        Timber.d(
            "StartAppointmentsAlarmSync.invoke() called with: param = [%s]",
            param
        )
        requireNotNull(param) { "StartAppointmentsAlarmSync requires a parameter" }

        if (shouldSync) {
            enqueueWork(param)
        }
    }

    private fun enqueueWork(param: StartAppointmentsAlarmSyncParam) =
        if (param.periodicWorkParam == null) {
            enqueueSyncWork(param)
        } else {
            enqueuePeriodicWork(param.periodicWorkParam)
        }

    // Syncs and then schedules when requested, otherwise only schedules from now.
    private fun enqueueSyncWork(param: StartAppointmentsAlarmSyncParam) = if (param.shouldSync) {
        // REPLACE cancels any chain already under this name, so repeated calls do not stack
        // one-time syncs. The following schedule request gets a null start time.
        workManager
            .beginUniqueWork(
                "AppointmentsSyncOneTime",
                ExistingWorkPolicy.REPLACE,
                createSyncWorkRequest().keepResultsForAtLeast(keepTime, keepTimeUnit).addTags(param.tags).build()
            )
            .then(
                createScheduleWorkRequest().keepResultsForAtLeast(keepTime, keepTimeUnit).addTags(param.tags).build()
            ).enqueue()
    } else {
        workManager
            .beginUniqueWork(
                "AppointmentsSyncOneTime",
                ExistingWorkPolicy.REPLACE,
                createScheduleWorkRequest(OffsetDateTime.now())
                    .keepResultsForAtLeast(keepTime, keepTimeUnit).addTags(param.tags).build()
            )
            .enqueue()
    }

    private fun enqueuePeriodicWork(periodicWorkParam: PeriodicWorkParam) =
        workManager.enqueueUniquePeriodicWork(
            "AppointmentsSyncPeriodic",
            ExistingPeriodicWorkPolicy.REPLACE,
            AppointmentAlarmPeriodicWorker.createPeriodicRequest(periodicWorkParam)
                .keepResultsForAtLeast(keepTime, keepTimeUnit)
                .build()
        )

    /**
     * The default start time is taken when the method is called, so each request is fixed to the
     * moment of enqueueing.
     */
    private fun createSyncWorkRequest(from: OffsetDateTime = OffsetDateTime.now()) =
        AppointmentAlarmSyncWorker.createWorkRequest(from)

    private fun createScheduleWorkRequest(from: OffsetDateTime? = null) =
        AppointmentAlarmScheduleWorker.createWorkRequest(from)

    /**
     * Adds each tag to the same builder in place and returns that builder. An empty set leaves the
     * builder unchanged.
     */
    fun OneTimeWorkRequest.Builder.addTags(tags: Set<String>) = this
        .apply { tags.forEach { tag -> addTag(tag) } }

    /**
     * keepTime and keepTimeUnit together give the three-day result retention used by every request
     * above.
     */
    companion object {
        private const val keepTime = 3L
        private val keepTimeUnit = TimeUnit.DAYS
    }
}
