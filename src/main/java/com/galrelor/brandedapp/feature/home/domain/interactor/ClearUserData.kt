/*
 * Resets local state on the IO dispatcher, one step after another: cached appointments are
 * cleared, appointments alarm sync is started with syncing turned off, the alarm rescheduler runs,
 * web view storage is cleared and, unless location mode is single location, the location selection
 * is retried. Any step that throws ends the run and skips the steps after it.
 */
package com.galrelor.brandedapp.feature.home.domain.interactor

import com.galrelor.brandedapp.core.functional.DispatcherProvider
import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.alarms.reschedule.AlarmRescheduler
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsDao
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSync
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSyncParam
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.web.url.WebViewStorage
import kotlinx.coroutines.withContext

class ClearUserData(
    private val cacheService: AppointmentsDao,
    private val webViewStorage: WebViewStorage,
    private val locationSelectionStorage: EditableLocationSelection,
    private val getLocationMode: LocationModeProvider,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync,
    private val updateAlarmBroadcastReceiverState: AlarmRescheduler,
    private val dispatcherProvider: DispatcherProvider
) : SuspendableFunction<Unit, Unit> {
    /**
     * The param is ignored, so null and Unit behave the same.
     */
    override suspend fun invoke(param: Unit?) = withContext(dispatcherProvider.ioDispatcher) { executeInternal() }

    private suspend fun executeInternal() = withContext(dispatcherProvider.ioDispatcher) {
        cacheService.clearAppointmentsSuspend()
        startAppointmentsAlarmSync(StartAppointmentsAlarmSyncParam(shouldSync = false))
        updateAlarmBroadcastReceiverState()
        webViewStorage.clear()
        // In single-location mode the selection is left as it is; only other modes call retry.
        if (!getLocationMode.execute().isSingleLocation) {
        locationSelectionStorage.retry()
        }
    }
}
