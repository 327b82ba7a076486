/*
 * Runs a WorkManager job that needs a connected network and calls GetAppointments for active
 * appointments from a given date, keeping none of the results. Its companion holds the shared
 * helpers: createWorkRequest stores the date as an ISO offset string, parseDate reads it back or
 * uses the current time, and buildSyncInput builds the query that AppointmentAlarmScheduleWorker
 * also uses. On success the input data is returned as output, so work chained after this job can
 * receive the same date.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointments
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.login.token.failure.SessionExpiredException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

class AppointmentAlarmSyncWorker(appContext: Context, private val workerParameters: WorkerParameters) : CoroutineWorker(appContext, workerParameters), KoinComponent {

    companion object {
        fun createWorkRequest(date: OffsetDateTime): OneTimeWorkRequest.Builder {
            val workRequest = androidx.work.OneTimeWorkRequestBuilder<AppointmentAlarmSyncWorker>()
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())

            // The key string must match the one read in parseDate and written by the other
            // worker's createWorkRequest.
            workRequest.setInputData(workDataOf("GET_APPOINTMENT_DATE_KEY" to date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)))

            return workRequest
        }

        /**
         * A missing key gives the current time, while a present but malformed string makes
         * OffsetDateTime.parse throw, which callers' catch blocks turn into failure.
         */
        fun parseDate(inputData: Data): OffsetDateTime {
            val dateStr = inputData.getString("GET_APPOINTMENT_DATE_KEY")
            var date: OffsetDateTime? = null

            if (dateStr != null) {
                date = OffsetDateTime.parse(dateStr)
            }

            if (date == null) {
                date = OffsetDateTime.now()
            }

            // Both branches above leave date set, so the non-null assertion cannot throw.
            return date!!
        }

        fun buildSyncInput(offsetDateTime: OffsetDateTime, source: Setting = Setting.Unset): GetAppointmentsParam {
            // Only page 0 is requested, starting from the given time, with sort by date and a true
            // flag; the source defaults to Setting.Unset.
            return GetAppointmentsParam(page = 0, fromEndDate = offsetDateTime, onlyActive = true, beforeFromEndDate = false, sortBy = listOf(Pair(AppointmentSortField.DATE, true)), source = source)
        }
    }

    private val processor: GetAppointments by inject()

    override suspend fun doWork(): Result {

        Timber.d("Starting work")

        try {
            val date = parseDate(workerParameters.inputData)
            // Passes Setting.Disabled as the source, unlike the schedule worker, which keeps the
            // Unset default.
            val params = buildSyncInput(date, Setting.Disabled)

            // The results are not used here; only the call itself is wanted
            try {
                processor(params).results
            } catch (e: SessionExpiredException) {
                // An expired session is only logged, and the work still reports success.
                Timber.w(e, "GetAppointments.invoke() completed with an error because user is not logged in.")
            }

            Timber.d("AppointmentAlarmSyncWorker succeeded!")
            // The input is passed through unchanged as output, not any appointment data.
            return Result.success(workerParameters.inputData)
        } catch (throwable: Throwable) {
            Timber.d(throwable, "AppointmentAlarmSyncWorker failed!")
            return Result.failure()
        }
    }
}
