/*
 * Runs the appointment alarm sync as periodic WorkManager work: the companion turns a
 * PeriodicWorkParam into a request builder, and each doWork run invokes StartAppointmentsAlarmSync
 * with sync forced on and the periodic tag, then reports success.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import com.galrelor.brandedapp.feature.appointments.domain.interactor.PeriodicWorkParam
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSync
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSyncParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppointmentAlarmPeriodicWorker(
        appContext: Context,
        params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Returns the Builder unbuilt, so the caller must still call build() and can add constraints
     * before enqueueing.
     */
    companion object {

        /**
         * Builds a periodic work request for this worker from the given interval and flex interval
         */
        fun createPeriodicRequest(
                periodicWorkParam: PeriodicWorkParam
        ) = PeriodicWorkRequest.Builder(
                AppointmentAlarmPeriodicWorker::class.java,
                periodicWorkParam.interval,
                periodicWorkParam.intervalUnit,
                periodicWorkParam.flexInterval,
                periodicWorkParam.flexIntervalUnit
        )
    }

    /**
     * Resolved lazily by Koin on first access in doWork, so a missing binding fails only when the
     * worker runs.
     */
    private val viewModel: StartAppointmentsAlarmSync by inject()

    override suspend fun doWork(): Result {
        viewModel(StartAppointmentsAlarmSyncParam(
                shouldSync = true,
                tags = setOf("TAG_APPOINTMENT_SYNC_PERIODIC")
        ))

        return Result.success()
    }
}
