/*
 * Computes an alarm diff for a parameter and then applies it, first through alarm updating and
 * then through syncing. invoke rejects a null parameter, and processAlarmDiff obtains the diff
 * from getAlarmDiff. applyUpdates then hands the filtered result of updateAlarms to syncAlarms
 * inside a SyncAlarmParam.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.alarms.model.AlarmDiffResult
import com.galrelor.brandedapp.feature.alarms.diffparams.GetAlarmDiffParam
import com.galrelor.brandedapp.feature.alarms.diffparams.SyncAlarmParam
import com.galrelor.brandedapp.feature.alarms.interactor.AlarmSync
import com.galrelor.brandedapp.feature.alarms.interactor.GetAlarmDiff
import com.galrelor.brandedapp.feature.alarms.interactor.UpdateAlarms
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class ApplyAlarmDiffResult(
    private val updateAlarms: UpdateAlarms,
    private val syncAlarms: AlarmSync,
    private val getAlarmDiff: GetAlarmDiff
) : SuspendableFunction<GetAlarmDiffParam?, Unit> {
    /**
     * requireNotNull throws IllegalArgumentException with this message before any diff is
     * computed.
     */
    override suspend fun invoke(param: GetAlarmDiffParam?) =
        processAlarmDiff(requireNotNull(param) { "Param must not be null" })

    private suspend fun processAlarmDiff(param: GetAlarmDiffParam) {
        val diff = getAlarmDiff(param)
        applyUpdates(diff)
    }

    /**
     * NonCancellable keeps cancellation of the calling coroutine from stopping the run between the
     * update step and the sync step.
     */
    private suspend fun applyUpdates(alarmDiffResult: AlarmDiffResult) = withContext(NonCancellable) {
        val filteredAlarmDiffResult = updateAlarms(alarmDiffResult)
        syncAlarms(SyncAlarmParam(filteredAlarmDiffResult))
    }
}
