package com.galrelor.brandedapp.feature.alarms.diffparams

import com.galrelor.brandedapp.feature.alarms.model.AlarmDiffResult

/**
 * Parameters used to synchronize scheduled alarms with the given [AlarmDiffResult]
 */
data class SyncAlarmParam(val diffResult: AlarmDiffResult)
