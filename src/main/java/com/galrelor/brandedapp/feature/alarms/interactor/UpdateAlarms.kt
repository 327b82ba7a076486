/*
 * Persists a computed alarm diff: creations are saved, updates inserted and deletions removed, in
 * that order.
 */
package com.galrelor.brandedapp.feature.alarms.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.alarms.model.AlarmDiffResult
import com.galrelor.brandedapp.feature.alarms.sync.AlarmRepository

class UpdateAlarms(
    private val alarmRepository: AlarmRepository
) : SuspendableFunction<AlarmDiffResult, AlarmDiffResult> {
    override suspend fun invoke(diffResult: AlarmDiffResult?) =
        diffResult?.let { updateAlarms(it) } ?: throw IllegalArgumentException()

    internal suspend fun updateAlarms(diffResult: AlarmDiffResult) = with(diffResult) {
        // The returned diff is the input with creations replaced by what saveAlarms returns;
        // updates and deletions come back unchanged.
        diffResult.copy(creations = alarmRepository.saveAlarms(creations))
            .also { alarmRepository.insertAlarms(updates) }
            .also { alarmRepository.deleteAlarms(deletions) }
    }
}
