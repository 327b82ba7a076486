/*
 * Runs as a WorkManager job that takes an optional date, loads active appointments from that date
 * through GetAppointments, builds their alarms with GetAppointmentAlarms and passes the result to
 * ApplyAlarmDiffResult. The date key, its parsing and the query shape all come from
 * AppointmentAlarmSyncWorker, so requests built by either worker are read the same way. An expired
 * session continues with no appointments, while any other error ends the work as failed.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.galrelor.brandedapp.feature.appointments.domain.interactor.ApplyAlarmDiffResult
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentAlarms
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentAlarmsParam
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointments
import com.galrelor.brandedapp.feature.login.token.failure.SessionExpiredException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

class AppointmentAlarmScheduleWorker(appContext: Context, private val workerParameters: WorkerParameters) : CoroutineWorker(appContext, workerParameters), KoinComponent {

    companion object {
        /**
         * A null date leaves the input empty, so parseDate falls back to the time the worker
         * actually runs.
         */
        fun createWorkRequest(date: OffsetDateTime?): OneTimeWorkRequest.Builder {
            val workRequest = OneTimeWorkRequestBuilder<AppointmentAlarmScheduleWorker>()
            if (date != null) workRequest.setInputData(workDataOf(
                    "GET_APPOINTMENT_DATE_KEY" to date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)))

            return workRequest
        }
    }

    private val processor: GetAppointments by inject()
    private val repository: GetAppointmentAlarms by inject()
    private val scheduler: ApplyAlarmDiffResult by inject()

    override suspend fun doWork(): Result {

        Timber.d("Starting work")

        try {
            val date = AppointmentAlarmSyncWorker.parseDate(workerParameters.inputData)

            val params = AppointmentAlarmSyncWorker.buildSyncInput(date)

            val appointments = try {
                processor(params).results
            } catch (e: SessionExpiredException) {
                // Not logged in: go on with no appointments
                emptyList()
            }

            // After an expired session the empty list still goes through here, so the scheduler is
            // called even with no appointments.
            val newAlarms = repository(GetAppointmentAlarmsParam(appointments, date)).toGetAlarmDiffParam()

            scheduler(newAlarms)

            Timber.d("AppointmentAlarmScheduleWorker succeeded!")
            return Result.success()
        } catch (throwable: Throwable) {
            Timber.w("AppointmentAlarmScheduleWorker failed!")
            return Result.failure()
        }
    }
}
